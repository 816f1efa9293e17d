package unnamed;

import io.flutter.plugin.common.MessageCodec;

import java.util.Objects;

public final class ObjectsUtil {
    private ObjectsUtil() {
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static void uninitialized(String name) {
        throw new IllegalStateException("lateinit property " + name + " has not been initialized");
    }

    // The codec of the map's channels.
    public static MessageCodec messageCodec() {
        return MapLibreMapFlutterApi.CODEC;
    }
}
