/*
 * Resolves and watches the device's audio inputs through an AudioManager that is fetched from a
 * provider once and cached. getInputDevices and findInput query the current inputs on every call.
 * watch registers an AudioDeviceCallback on the given handler that reports only removals, as a
 * list of device ids, until the returned AutoCloseable is closed.
 */
package com.selrinor.record.record.audio_manager;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;

import com.selrinor.record.record.recorder.engine.DeviceRemovals;

import java.util.ArrayList;
import java.util.List;

import unnamed.AudioEnvironmentSupplier;
import unnamed.ObjectFunction;
import unnamed.ValueProvider;

/** The engine's view of the device's audio: its input devices and their removals. */
public final class AndroidAudioEnvironment implements DeviceRemovals {
    private final Context context;
    private final Handler handler;
    private final ValueProvider audioManagerProvider = new AudioEnvironmentSupplier(this, 1);
    /**
     * Null until getAudioManager first runs.
     */
    private AudioManager audioManager;

    public AndroidAudioEnvironment(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** The audio manager, looked up on first use. */
    public static Object lookUpAudioManager(AndroidAudioEnvironment environment) {
        return environment.context.getSystemService(AudioManager.class);
    }

    /** Whether any input device is left. */
    public static Object hasInputDevices(AndroidAudioEnvironment environment) {
        return Boolean.valueOf(environment.getInputDevices().length > 0);
    }

    public final AudioManager getAudioManager() {
        // Once a non-null manager has been cached, later calls reuse it instead of invoking the
        // provider again.
        if (audioManager == null) {
            audioManager = (AudioManager) audioManagerProvider.invoke();
        }
        return audioManager;
    }

    public final AudioDeviceInfo[] getInputDevices() {
        return getAudioManager().getDevices(AudioManager.GET_DEVICES_INPUTS);
    }

    /** The input device with this id, or null. */
    public final AudioDeviceInfo findInput(int id) {
        // Linear scan of the inputs listed right now; an id from a device that has since been
        // unplugged returns null.
        for (AudioDeviceInfo device : getInputDevices()) {
            if (device.getId() == id) {
                return device;
            }
        }
        return null;
    }

    @Override
    public AutoCloseable watch(ObjectFunction callback) {
        // Only removals are overridden, so added devices are never reported.
        AudioDeviceCallback deviceCallback = new AudioDeviceCallback() {
            @Override
            public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
                List<Integer> ids = new ArrayList<>();
                for (AudioDeviceInfo device : removedDevices) {
                    ids.add(device.getId());
                }
                callback.invoke(ids);
            }
        };
        AudioManager manager = getAudioManager();
        // Callbacks are delivered on the handler's thread, the main looper in this plugin.
        manager.registerAudioDeviceCallback(deviceCallback, handler);
        // Closing the result unregisters from the same manager; until it is closed, removals keep
        // being reported.
        return () -> manager.unregisterAudioDeviceCallback(deviceCallback);
    }
}
