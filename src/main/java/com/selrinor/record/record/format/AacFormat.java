package com.selrinor.record.record.format;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.selrinor.record.record.container.AdtsSink;
import com.selrinor.record.record.container.FileSink;
import com.selrinor.record.record.container.StreamSink;
import com.selrinor.record.record.encoder.IEncoder;
import com.selrinor.record.record.encoder.MediaCodecEncoder;
import com.selrinor.record.record.model.RecordConfig;

import unnamed.ObjectFunction;

/** AAC LC through MediaCodec, framed as ADTS in a file or a stream. */
public final class AacFormat extends Format {
    @Override
    public boolean getSupportsStream() {
        return true;
    }

    @Override
    public RecordConfig adapt(RecordConfig config) {
        RecordConfig adapted = super.adapt(config);
        return adapted.withAudio(AdtsSink.nearestRate(adapted.getSampleRate()), adapted.getNumChannels());
    }

    @Override
    public MediaFormat getMediaFormat(RecordConfig config) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, config.getSampleRate(), config.getNumChannels());
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.getBitRate());
        return format;
    }

    @Override
    public IEncoder createEncoder(RecordConfig config, MediaFormat format, ObjectFunction listener) {
        AdtsSink out = new AdtsSink(config.isStream() ? new StreamSink(listener) : new FileSink(config.getPath()),
                config.getSampleRate(), config.getNumChannels());
        return new MediaCodecEncoder(format, out);
    }
}
