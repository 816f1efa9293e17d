package com.selrinor.record.record.recorder.engine;

import android.media.AudioDeviceInfo;

public final class CaptureEngineKt {
    private CaptureEngineKt() {
    }

    /** The id capture is bound to: the routed one, else the requested device's. */
    public static Integer boundTo(AudioDeviceInfo requested, Integer routedId) {
        if (routedId != null) {
            return routedId;
        }
        return requested != null ? Integer.valueOf(requested.getId()) : null;
    }
}
