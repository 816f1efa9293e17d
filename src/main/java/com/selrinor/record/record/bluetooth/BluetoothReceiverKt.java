package com.selrinor.record.record.bluetooth;

import android.media.AudioDeviceInfo;

public final class BluetoothReceiverKt {
    private BluetoothReceiverKt() {
    }

    /** True for the device types of a Bluetooth headset that can capture: SCO and LE audio. */
    public static boolean isBluetoothHeadset(int type) {
        return type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || type == AudioDeviceInfo.TYPE_BLE_HEADSET;
    }
}
