// Stand-in for noellesroles' AbilityPlayerComponent: ticks until a player's ability is ready.
package org.agmas.noellesroles;

import org.ladysnake.cca.api.v3.component.ComponentKey;

public class AbilityPlayerComponent {
    public static final ComponentKey<AbilityPlayerComponent> KEY = new ComponentKey<>(AbilityPlayerComponent::new);

    public int cooldown;
}
