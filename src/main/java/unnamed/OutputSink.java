package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Writes fields in the protocol buffer wire format (the sizes SizeCalculator gives) into a byte
 * array.
 */
public final class OutputSink {
    public final ByteArrayOutputStream out;

    public OutputSink(int capacity) {
        this.out = new ByteArrayOutputStream(capacity);
    }

    public final void writeTag(int fieldNumber, int wireType) {
        writeUInt32NoTag((fieldNumber << 3) | wireType);
    }

    public final void writeUInt32NoTag(int value) {
        writeUInt64NoTag(value & 0xFFFFFFFFL);
    }

    public final void writeUInt64NoTag(long value) {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** A negative int32 is written sign-extended, in ten bytes. */
    public final void writeInt32(int fieldNumber, int value) {
        writeTag(fieldNumber, 0);
        if (value >= 0) {
            writeUInt32NoTag(value);
        } else {
            writeUInt64NoTag(value);
        }
    }

    public final void writeInt64(int fieldNumber, long value) {
        writeTag(fieldNumber, 0);
        writeUInt64NoTag(value);
    }

    public final void writeBool(int fieldNumber, boolean value) {
        writeTag(fieldNumber, 0);
        out.write(value ? 1 : 0);
    }

    /** UTF-8; a lone surrogate fails with UnpairedSurrogateException before anything is written. */
    public final void writeString(int fieldNumber, String value) {
        int length = SizeCalculator.utf8Length(value);
        writeTag(fieldNumber, 2);
        writeUInt32NoTag(length);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c < 0x80) {
                out.write(c);
            } else if (c < 0x800) {
                out.write(0xC0 | (c >>> 6));
                out.write(0x80 | (c & 0x3F));
            } else if (!Character.isSurrogate(c)) {
                out.write(0xE0 | (c >>> 12));
                out.write(0x80 | ((c >>> 6) & 0x3F));
                out.write(0x80 | (c & 0x3F));
            } else {
                int codePoint = Character.toCodePoint(c, value.charAt(++i));
                out.write(0xF0 | (codePoint >>> 18));
                out.write(0x80 | ((codePoint >>> 12) & 0x3F));
                out.write(0x80 | ((codePoint >>> 6) & 0x3F));
                out.write(0x80 | (codePoint & 0x3F));
            }
        }
    }

    public final void writeBytes(int fieldNumber, byte[] value) {
        writeTag(fieldNumber, 2);
        writeUInt32NoTag(value.length);
        out.write(value, 0, value.length);
    }

    public final byte[] toByteArray() {
        return out.toByteArray();
    }
}
