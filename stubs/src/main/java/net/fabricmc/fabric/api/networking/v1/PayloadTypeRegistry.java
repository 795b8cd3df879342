// Stand-in for Fabric API's PayloadTypeRegistry: keeps each payload id's codec and writes and reads payloads with it.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends class_2540> {
    private static final PayloadTypeRegistry<class_9129> C2S = new PayloadTypeRegistry<>();
    private static final PayloadTypeRegistry<class_9129> S2C = new PayloadTypeRegistry<>();

    private final Map<class_2960, class_9139<? super B, ? extends class_8710>> codecs = new ConcurrentHashMap<>();

    public static PayloadTypeRegistry<class_9129> playC2S() { return C2S; }

    public static PayloadTypeRegistry<class_9129> playS2C() { return S2C; }

    public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        // Registering an id again replaces its codec silently, whereas Fabric throws
        // IllegalArgumentException for an id that is already registered.
        codecs.put(id.comp_2242(), codec);
        return new class_8710.class_9155<>(id, codec);
    }

    /** Writes a payload into a new buffer; a type nobody registered cannot be sent. */
    @SuppressWarnings("unchecked")
    public class_9129 write(class_8710 payload) {
        class_9129 buf = new class_9129();
        ((class_9139<class_9129, class_8710>) codec(payload.method_56479().comp_2242())).encode(buf, payload);
        return buf;
    }

    @SuppressWarnings("unchecked")
    public class_8710 read(class_2960 id, class_9129 buf) {
        return ((class_9139<class_9129, class_8710>) codec(id)).decode(buf);
    }

    private class_9139<? super B, ? extends class_8710> codec(class_2960 id) {
        class_9139<? super B, ? extends class_8710> codec = codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("payload type " + id + " is not registered");
        }
        return codec;
    }
}
