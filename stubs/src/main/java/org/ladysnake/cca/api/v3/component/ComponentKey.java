// Stand-in for Cardinal Components' ComponentKey: one component per provider (a world or a player), made on first use.
package org.ladysnake.cca.api.v3.component;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

public final class ComponentKey<C> {
    private final Map<Object, C> components = Collections.synchronizedMap(new WeakHashMap<>());
    private final Supplier<C> factory;

    public ComponentKey(Supplier<C> factory) { this.factory = factory; }

    public C get(Object provider) { return components.computeIfAbsent(provider, key -> factory.get()); }
}
