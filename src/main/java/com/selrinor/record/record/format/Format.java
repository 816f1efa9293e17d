package com.selrinor.record.record.format;

import android.media.MediaFormat;

import com.selrinor.record.record.encoder.IEncoder;
import com.selrinor.record.record.model.RecordConfig;

import java.util.Map;

import unnamed.FactorySupplier;
import unnamed.ObjectFunction;

/** An output format: the audio it accepts, the MediaFormat it encodes to, its encoder. */
public abstract class Format {
    public static final Companion Companion = new Companion();

    public abstract boolean getSupportsStream();

    /** The MediaFormat of the encoder's input for a config already adapted by adapt. */
    public abstract MediaFormat getMediaFormat(RecordConfig config);

    /** The encoder writing to the config's file, or to listener when the config is a stream. */
    public abstract IEncoder createEncoder(RecordConfig config, MediaFormat format, ObjectFunction listener);

    /** The config with the audio this format accepts; capture has one or two channels. */
    public RecordConfig adapt(RecordConfig config) {
        return config.withAudio(config.getSampleRate(), Math.max(1, Math.min(2, config.getNumChannels())));
    }

    public static final class Companion {
        private Map formats;

        private Companion() {
        }

        /** The format named by the config's encoder. */
        public final Format get(RecordConfig config) {
            if (formats == null) {
                formats = (Map) new FactorySupplier(1).invoke();
            }
            Format format = (Format) formats.get(config.getEncoder());
            if (format == null) {
                throw new IllegalArgumentException("Unknown encoder: " + config.getEncoder());
            }
            return format;
        }

        public final void checkStreamSupport(RecordConfig config) {
            if (config.isStream() && !get(config).getSupportsStream()) {
                throw new IllegalArgumentException("Encoder " + config.getEncoder() + " cannot stream.");
            }
        }

        public final EncoderSetup createEncoder(RecordConfig config, ObjectFunction listener) {
            Format format = get(config);
            RecordConfig outputConfig = format.adapt(config);
            MediaFormat mediaFormat = format.getMediaFormat(outputConfig);
            return new EncoderSetup(format.createEncoder(outputConfig, mediaFormat, listener), mediaFormat, outputConfig);
        }
    }
}
