/*
 * Bundles what building an encoder yields: the encoder, the MediaFormat of its input and the
 * config as a format adapted it. component1 to component3 return them in that order.
 */
package com.selrinor.record.record.format;

import android.media.MediaFormat;

import com.selrinor.record.record.encoder.IEncoder;
import com.selrinor.record.record.model.RecordConfig;

/** An encoder, the format of its input, and the config it was made for. */
public final class EncoderSetup {
    private final IEncoder encoder;
    private final MediaFormat format;
    /**
     * The adapted config, whose channel count can differ from the one requested, since
     * Format.adapt clamps it to 1 or 2.
     */
    private final RecordConfig outputConfig;

    public EncoderSetup(IEncoder encoder, MediaFormat format, RecordConfig outputConfig) {
        this.encoder = encoder;
        this.format = format;
        this.outputConfig = outputConfig;
    }

    public final IEncoder component1() {
        return encoder;
    }

    public final MediaFormat component2() {
        return format;
    }

    public final RecordConfig component3() {
        return outputConfig;
    }
}
