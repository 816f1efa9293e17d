/*
 * Describes raw 16-bit PCM. Its MediaFormat carries the sample rate and channel count that
 * PCMReader reads back to set up AudioRecord, and its encoder passes bytes through to either a
 * stream listener or a file.
 */
package com.selrinor.record.record.format;

import android.media.AudioFormat;
import android.media.MediaFormat;

import com.selrinor.record.record.container.FileSink;
import com.selrinor.record.record.container.StreamSink;
import com.selrinor.record.record.encoder.IEncoder;
import com.selrinor.record.record.encoder.PassthroughEncoder;
import com.selrinor.record.record.model.RecordConfig;

import unnamed.ObjectFunction;

/** Raw 16-bit little-endian PCM, to a file or a stream. */
public class PcmFormat extends Format {
    @Override
    public boolean getSupportsStream() {
        return true;
    }

    @Override
    public MediaFormat getMediaFormat(RecordConfig config) {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, config.getSampleRate(), config.getNumChannels());
        // States the 16-bit encoding that PCMReader always captures in.
        format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        return format;
    }

    @Override
    public IEncoder createEncoder(RecordConfig config, MediaFormat format, ObjectFunction listener) {
        // A null path sends chunks to the listener; otherwise bytes go to the file with no header,
        // so 1 s at 44100 Hz stereo is 176400 bytes.
        return new PassthroughEncoder(config.isStream() ? new StreamSink(listener) : new FileSink(config.getPath()));
    }
}
