// Stand-in for Fabric Loader's class loader: defines game, mod and test classes itself, passing them through Mixin.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;

final class HostClassLoader extends ClassLoader {
    static {
        registerAsParallelCapable();
    }

    /** Libraries and the host itself stay with the parent; everything else is the game's. */
    private static final String[] PARENT = {"java.", "javax.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
            "org.objectweb.asm.", "com.google.", "org.junit.", "org.opentest4j.", "org.apiguardian.", "org.slf4j.",
            "io.netty.", "org.lwjgl.", "net.fabricmc.loader.", "net.fabricmc.api."};

    HostClassLoader(ClassLoader parent) { super("host", parent); }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        for (String prefix : PARENT) {
            if (name.startsWith(prefix)) {
                return super.loadClass(name, resolve);
            }
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> type = findLoadedClass(name);
            if (type == null) {
                byte[] bytes = Host.get().transformer.transformClassBytes(name, name, bytes(name));
                if (bytes == null) {
                    throw new ClassNotFoundException(name);
                }
                type = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(type);
            }
            return type;
        }
    }

    boolean isLoaded(String name) { return findLoadedClass(name) != null; }

    /** The untransformed bytes of a class, from the class path or the JDK; null when there is none. */
    static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = ClassLoader.getSystemResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
