package com.selrinor.record.record.bluetooth;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Handler;

import unnamed.BluetoothCallback;
import unnamed.BluetoothContext;
import unnamed.BluetoothDevice;
import unnamed.DeferredTask;

/**
 * Makes a Bluetooth headset the communication device, so capture can use its microphone, and
 * clears it again.
 */
public final class BluetoothManager {
    private final Handler handler;
    private AudioManager connected;

    public BluetoothManager(Handler handler) {
        this.handler = handler;
    }

    /** The call runs on the handler; callback learns whether the headset was taken. */
    public final void connect(Context context, BluetoothDevice device, BluetoothCallback callback) {
        BluetoothContext call = new BluetoothContext(context.getSystemService(AudioManager.class));
        handler.post(new DeferredTask(device, this, callback, call, 0));
    }

    public static void selectAndReport(BluetoothDevice device, BluetoothManager manager, BluetoothCallback callback, BluetoothContext context) {
        callback.onResult(manager.select(device, context.audioManager));
    }

    private boolean select(BluetoothDevice device, AudioManager audioManager) {
        for (AudioDeviceInfo candidate : audioManager.getAvailableCommunicationDevices()) {
            if (device.matches(candidate) && audioManager.setCommunicationDevice(candidate)) {
                connected = audioManager;
                return true;
            }
        }
        return false;
    }

    /** Gives the communication device back to the system, if this manager set one. */
    public final void disconnect() {
        if (connected != null) {
            connected.clearCommunicationDevice();
            connected = null;
        }
    }
}
