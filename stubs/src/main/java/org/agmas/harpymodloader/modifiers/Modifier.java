// Stand-in for harpymodloader's Modifier.
package org.agmas.harpymodloader.modifiers;

import net.minecraft.class_2960;

public record Modifier(class_2960 identifier) {
}
