package com.selrinor.record.record.format;

import android.media.MediaFormat;

import com.selrinor.record.record.container.WavSink;
import com.selrinor.record.record.encoder.IEncoder;
import com.selrinor.record.record.encoder.PassthroughEncoder;
import com.selrinor.record.record.model.RecordConfig;

import unnamed.ObjectFunction;

/** 16-bit PCM in a WAV file; its header needs the final size, so it cannot stream. */
public final class WavFormat extends PcmFormat {
    @Override
    public boolean getSupportsStream() {
        return false;
    }

    @Override
    public IEncoder createEncoder(RecordConfig config, MediaFormat format, ObjectFunction listener) {
        return new PassthroughEncoder(new WavSink(config.getPath(), config.getSampleRate(), config.getNumChannels()));
    }
}
