// Stand-in for Minecraft's Registries, holding the few vanilla items and blocks the jobs name.
package net.minecraft;

public final class class_7923 {
    public static final class_7922<class_1792> field_41178 = new class_7922<>("minecraft:air");
    public static final class_7922<class_2248> field_41175 = new class_7922<>("minecraft:air");

    static {
        // Only these ids exist here, unlike Minecraft's full registries, so any other id falls
        // back to air.
        for (String item : new String[] {"air", "stick", "stone", "apple"}) {
            field_41178.register(item, new class_1792());
        }
        for (String block : new String[] {"air", "stone", "chest"}) {
            field_41175.register(block, new class_2248());
        }
        for (String block : new String[] {"campfire", "soul_campfire", "lectern", "chiseled_bookshelf", "tripwire_hook"}) {
            field_41175.register(block, new HolderBlock());
        }
        field_41175.register("oak_sign", new HolderBlock("minecraft:all_signs"));
        field_41175.register("decorated_pot", new class_8168());
    }
}
