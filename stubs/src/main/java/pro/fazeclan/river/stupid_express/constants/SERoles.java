// Stand-in for stupid_express's SERoles.
package pro.fazeclan.river.stupid_express.constants;

import dev.doctor4t.wathe.api.Role;

import net.minecraft.class_2960;

public final class SERoles {
    public static final Role NECROMANCER = new Role(class_2960.method_60655("stupid_express", "necromancer"));
}
