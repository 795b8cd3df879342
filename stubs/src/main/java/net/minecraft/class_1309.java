// Stand-in for Minecraft's LivingEntity: health, hands and sleep.
package net.minecraft;

import java.util.UUID;

public abstract class class_1309 extends class_1297 {
    public float health = 20;
    public boolean sleeping;

    protected class_1309(class_1937 world, UUID uuid) { super(world, uuid); }

    /**
     * Only health counts here; vanilla also requires the entity unremoved.
     */
    public boolean isAlive() { return health > 0; }

    public abstract class_1799 method_5998(class_1268 hand);

    public class_1799 method_6047() { return method_5998(class_1268.MAIN_HAND); }

    public class_1799 method_6079() { return method_5998(class_1268.OFF_HAND); }

    public boolean method_6113() { return sleeping; }
}
