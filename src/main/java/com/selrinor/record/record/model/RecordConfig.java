package com.selrinor.record.record.model;

import android.media.AudioDeviceInfo;

/** One recording's settings. A null path records to a stream instead of a file. */
public final class RecordConfig {
    private final String path;
    private final String encoder;
    private final int sampleRate;
    private final int numChannels;
    private final AudioDeviceInfo device;

    public RecordConfig(String path, String encoder, int sampleRate, int numChannels, AudioDeviceInfo device) {
        this.path = path;
        this.encoder = encoder;
        this.sampleRate = sampleRate;
        this.numChannels = numChannels;
        this.device = device;
    }

    public final String getPath() {
        return path;
    }

    public final String getEncoder() {
        return encoder;
    }

    public final int getSampleRate() {
        return sampleRate;
    }

    public final int getNumChannels() {
        return numChannels;
    }

    public final AudioDeviceInfo getDevice() {
        return device;
    }

    public final boolean isStream() {
        return path == null;
    }

    /** The same settings with the audio shape a format accepts. */
    public final RecordConfig withAudio(int sampleRate, int numChannels) {
        return new RecordConfig(path, encoder, sampleRate, numChannels, device);
    }
}
