package unnamed;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * The map channels' codec: the standard encoding with the app's value types of
 * StandardValueCodec (types 129 to 165).
 */
public final class PigeonValueCodec extends StandardMessageCodec {
    private final StandardValueCodec values = new StandardValueCodec();

    @Override
    public void writeValue(ByteArrayOutputStream stream, Object value) {
        this.values.writeValue(stream, value);
    }

    @Override
    public Object readValueOfType(byte type, ByteBuffer buffer) {
        return this.values.readValueOfType(type, buffer);
    }
}
