package com.selrinor.record.record.recorder.engine;

import android.media.AudioDeviceInfo;

import com.selrinor.record.record.model.RecordConfig;

/** Captures audio into an encoder; events go to the listener it was made with. */
public interface CaptureEngine {
    /** Starts capture and encoding; returns the config the output was made with. */
    RecordConfig start() throws Exception;

    boolean pause();

    Bound resume(AudioDeviceInfo device);

    /** Moves capture to device (null for the system's choice). */
    Bound.Move captureOn(AudioDeviceInfo device);

    double getAmplitude();

    /** Ends capture and the output, deleting it when cancel; returns the error, or null. */
    Throwable stop(boolean cancel);
}
