// Stand-in for the Flutter engine's io.flutter.plugin.common.StandardMessageCodec: Flutter's
// standard binary message encoding, little-endian. One type byte, then: 0 null, 1 true, 2 false,
// 3 int32, 4 int64, 6 float64, 7 string, 8 byte array, 9 int32 array, 10 int64 array,
// 11 float64 array, 12 list, 13 map, 14 float32 array. Subclasses add types of 128 and up by
// overriding writeValue and readValueOfType.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, message);
        return toBuffer(stream);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Flutter's codec reads and writes in the platform's native byte order, while this stub
        // always uses little-endian.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(message);
        if (message.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    static ByteBuffer toBuffer(ByteArrayOutputStream stream) {
        byte[] bytes = stream.toByteArray();
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(bytes);
        buffer.flip();
        return buffer;
    }

    protected static final void writeSize(ByteArrayOutputStream stream, int size) {
        if (size < 254) {
            stream.write(size);
        } else if (size <= 0xffff) {
            stream.write(254);
            writeBytes(stream, size, 2);
        } else {
            stream.write(255);
            writeBytes(stream, size, 4);
        }
    }

    private static void writeBytes(ByteArrayOutputStream stream, long value, int count) {
        for (int i = 0; i < count; i++) {
            stream.write((int) (value >>> (8 * i)));
        }
    }

    protected static final void writeAlignment(ByteArrayOutputStream stream, int alignment) {
        int mod = stream.size() % alignment;
        if (mod != 0) {
            for (int i = 0; i < alignment - mod; i++) {
                stream.write(0);
            }
        }
    }

    public void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null) {
            stream.write(0);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            stream.write(3);
            writeBytes(stream, ((Number) value).intValue(), 4);
        } else if (value instanceof Long) {
            stream.write(4);
            writeBytes(stream, (Long) value, 8);
        } else if (value instanceof Float || value instanceof Double) {
            stream.write(6);
            writeAlignment(stream, 8);
            writeBytes(stream, Double.doubleToLongBits(((Number) value).doubleValue()), 8);
        } else if (value instanceof CharSequence) {
            stream.write(7);
            writeByteArray(stream, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(8);
            writeByteArray(stream, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            stream.write(9);
            writeSize(stream, array.length);
            writeAlignment(stream, 4);
            for (int item : array) {
                writeBytes(stream, item, 4);
            }
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            stream.write(10);
            writeSize(stream, array.length);
            writeAlignment(stream, 8);
            for (long item : array) {
                writeBytes(stream, item, 8);
            }
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            stream.write(11);
            writeSize(stream, array.length);
            writeAlignment(stream, 8);
            for (double item : array) {
                writeBytes(stream, Double.doubleToLongBits(item), 8);
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.write(12);
            writeSize(stream, list.size());
            for (Object item : list) {
                writeValue(stream, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(13);
            writeSize(stream, map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(stream, entry.getKey());
                writeValue(stream, entry.getValue());
            }
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            stream.write(14);
            writeSize(stream, array.length);
            writeAlignment(stream, 4);
            for (float item : array) {
                writeBytes(stream, Float.floatToIntBits(item), 4);
            }
        } else {
            // A BigInteger also ends up here, where Flutter's codec writes it as type 5, a
            // hexadecimal string.
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static void writeByteArray(ByteArrayOutputStream stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    protected static final int readSize(ByteBuffer buffer) {
        // An empty buffer makes buffer.get() throw BufferUnderflowException here, where Flutter's
        // codec checks first and throws IllegalArgumentException "Message corrupted".
        int value = buffer.get() & 0xff;
        if (value < 254) {
            return value;
        }
        return value == 254 ? buffer.getChar() : buffer.getInt();
    }

    protected static final void readAlignment(ByteBuffer buffer, int alignment) {
        int mod = buffer.position() % alignment;
        if (mod != 0) {
            buffer.position(buffer.position() + alignment - mod);
        }
    }

    public final Object readValue(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return readValueOfType(buffer.get(), buffer);
    }

    public Object readValueOfType(byte type, ByteBuffer buffer) {
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return buffer.getInt();
            case 4:
                return buffer.getLong();
            case 6:
                readAlignment(buffer, 8);
                return buffer.getDouble();
            case 7:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case 8:
                return readBytes(buffer);
            case 9: {
                int[] array = new int[readSize(buffer)];
                readAlignment(buffer, 4);
                buffer.asIntBuffer().get(array);
                buffer.position(buffer.position() + 4 * array.length);
                return array;
            }
            case 10: {
                long[] array = new long[readSize(buffer)];
                readAlignment(buffer, 8);
                buffer.asLongBuffer().get(array);
                buffer.position(buffer.position() + 8 * array.length);
                return array;
            }
            case 11: {
                double[] array = new double[readSize(buffer)];
                readAlignment(buffer, 8);
                buffer.asDoubleBuffer().get(array);
                buffer.position(buffer.position() + 8 * array.length);
                return array;
            }
            case 12: {
                int size = readSize(buffer);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case 13: {
                int size = readSize(buffer);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            case 14: {
                float[] array = new float[readSize(buffer)];
                readAlignment(buffer, 4);
                buffer.asFloatBuffer().get(array);
                buffer.position(buffer.position() + 4 * array.length);
                return array;
            }
            // Type 5 falls here and throws, where Flutter's codec reads it as a BigInteger.
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return bytes;
    }
}
