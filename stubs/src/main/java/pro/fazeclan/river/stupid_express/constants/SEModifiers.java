// Stand-in for stupid_express's SEModifiers.
package pro.fazeclan.river.stupid_express.constants;

import net.minecraft.class_2960;

import org.agmas.harpymodloader.modifiers.Modifier;

public final class SEModifiers {
    public static final Modifier LOVERS = new Modifier(class_2960.method_60655("stupid_express", "lovers"));
}
