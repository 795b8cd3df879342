// Stand-in for Minecraft's Identifier: a namespace and a path.
package net.minecraft;

import io.netty.buffer.ByteBuf;

public final class class_2960 {
    /** Writes the identifier as its string. */
    public static final class_9139<ByteBuf, class_2960> field_48267 = class_9139.of(
            (buf, id) -> class_9135.field_48554.encode(buf, id.toString()),
            buf -> {
                String text = class_9135.field_48554.decode(buf);
                class_2960 id = method_12829(text);
                if (id == null) {
                    throw new IllegalArgumentException("Malformed identifier " + text);
                }
                return id;
            });

    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    public static class_2960 method_60655(String namespace, String path) {
        // Both parts must be non-empty here, while Minecraft's character checks accept an empty
        // namespace or path; a bad part throws IllegalArgumentException, where Minecraft throws
        // InvalidIdentifierException.
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_.\\-/]+")) {
            throw new IllegalArgumentException("Malformed identifier " + namespace + ":" + path);
        }
        return new class_2960(namespace, path);
    }

    /** Null for a malformed id; a missing namespace means "minecraft". */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        try {
            return colon < 0 ? method_60655("minecraft", id) : method_60655(id.substring(0, colon), id.substring(colon + 1));
        } catch (IllegalArgumentException e) { return null; }
    }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
