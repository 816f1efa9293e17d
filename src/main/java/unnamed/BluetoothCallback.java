package unnamed;

/** Told whether the Bluetooth headset became the communication device. */
public interface BluetoothCallback {
    void onResult(boolean connected);
}
