/*
 * Builds one message codec from its initializer on first use, then passes every encode and decode
 * to it.
 */
package unnamed;

import io.flutter.plugin.common.MessageCodec;

import java.nio.ByteBuffer;

/**
 * A message codec built on first use by its initializer, then shared by every message.
 */
public final class PigeonCodec implements MessageCodec<Object> {
    private final ValueProvider initializer;
    private volatile MessageCodec value;

    public PigeonCodec(ValueProvider initializer) {
        this.initializer = initializer;
    }

    public MessageCodec getValue() {
        // One volatile read on the fast path, so once a codec is set, callers take no lock.
        MessageCodec codec = this.value;
        if (codec != null) {
            return codec;
        }
        synchronized (this) {
            // Checked again under the lock, because another thread may have set the codec after
            // the first read.
            if (this.value == null) {
                this.value = (MessageCodec) this.initializer.invoke();
            }
            return this.value;
        }
    }

    @Override
    public ByteBuffer encodeMessage(Object message) {
        return getValue().encodeMessage(message);
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        return getValue().decodeMessage(message);
    }
}
