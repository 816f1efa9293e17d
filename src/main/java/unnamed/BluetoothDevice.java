package unnamed;

import android.media.AudioDeviceInfo;

/** A Bluetooth headset chosen as input, to be made the communication device before capture. */
public final class BluetoothDevice {
    public final AudioDeviceInfo info;

    public BluetoothDevice(AudioDeviceInfo info) {
        this.info = info;
    }

    /** True for the communication device that is the same headset: same type and address. */
    public final boolean matches(AudioDeviceInfo device) {
        return device.getType() == info.getType() && device.getAddress().equals(info.getAddress());
    }
}
