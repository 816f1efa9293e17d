package com.selrinor.record.record.recorder;

import android.media.AudioDeviceInfo;
import android.os.Handler;

import java.io.IOException;

import unnamed.ValueProvider;

/** A source of 16-bit PCM from an input device. */
public interface PcmSource {
    /** True when capture is running. */
    boolean start();

    /** What is buffered now, without waiting; empty when nothing is. */
    byte[] read() throws AudioDeadObjectException, IOException;

    /** What remains buffered, then capture stops. */
    byte[] flush() throws AudioDeadObjectException, IOException;

    void stop();

    void release();

    /** Releases the capture and builds it again on device. */
    void recreate(AudioDeviceInfo device);

    void preferDevice(AudioDeviceInfo device);

    AudioDeviceInfo getRoutedDevice();

    /** The level of the last PCM read, in dBFS. */
    double getAmplitude();

    /** callback runs on handler each time the capture's route changes. */
    void watchRoute(Handler handler, ValueProvider callback);
}
