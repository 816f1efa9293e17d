package unnamed;

/**
 * Sizes of fields in the protocol buffer wire format: a tag (field number and wire type) as a
 * varint, then the value (a varint, or a length and the bytes).
 */
public final class SizeCalculator {
    public final int computeTagSize(int fieldNumber) {
        return computeUInt32SizeNoTag(fieldNumber << 3);
    }

    public final int computeUInt32SizeNoTag(int value) {
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }

    public final int computeUInt64SizeNoTag(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    /** A negative int32 takes ten bytes, as it is sign-extended to 64 bits. */
    public final int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + (value >= 0 ? computeUInt32SizeNoTag(value) : 10);
    }

    public final int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeUInt64SizeNoTag(value);
    }

    public final int computeBoolSize(int fieldNumber, boolean value) {
        return computeTagSize(fieldNumber) + 1;
    }

    public final int computeStringSize(int fieldNumber, String value) {
        int length = utf8Length(value);
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(length) + length;
    }

    public final int computeBytesSize(int fieldNumber, byte[] value) {
        return computeTagSize(fieldNumber) + computeUInt32SizeNoTag(value.length) + value.length;
    }

    /** The UTF-8 length of the text; a lone surrogate fails with UnpairedSurrogateException. */
    public static int utf8Length(CharSequence text) {
        int length = text.length();
        int size = 0;
        for (int i = 0; i < length; i++) {
            char c = text.charAt(i);
            if (c < 0x80) {
                size += 1;
            } else if (c < 0x800) {
                size += 2;
            } else if (!Character.isSurrogate(c)) {
                size += 3;
            } else {
                if (!Character.isHighSurrogate(c) || i + 1 >= length || !Character.isLowSurrogate(text.charAt(i + 1))) {
                    throw new UnpairedSurrogateException(i, length);
                }
                i++;
                size += 4;
            }
        }
        return size;
    }
}
