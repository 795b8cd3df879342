// Stand-in for Fabric Loader's JUnit support: boots the host on the client side before the tests are found.
package net.fabricmc.loader.impl;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public final class HostTestListener implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(Host.boot("CLIENT"));
        } catch (Exception e) { throw new IllegalStateException("the host did not boot", e); }
    }
}
