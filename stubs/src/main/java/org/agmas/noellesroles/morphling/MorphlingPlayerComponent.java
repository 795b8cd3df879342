// Stand-in for noellesroles' MorphlingPlayerComponent: who a morphling looks like, and for how many more ticks.
package org.agmas.noellesroles.morphling;

import java.util.UUID;

import org.ladysnake.cca.api.v3.component.ComponentKey;

public class MorphlingPlayerComponent {
    public static final ComponentKey<MorphlingPlayerComponent> KEY = new ComponentKey<>(MorphlingPlayerComponent::new);

    public UUID disguise;
    public int morphTicks;

    public int getMorphTicks() { return morphTicks; }
}
