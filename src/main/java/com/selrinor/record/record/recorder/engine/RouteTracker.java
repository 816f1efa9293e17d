/*
 * The engine calls reset when capture starts, moved on route changes, lost with removed device
 * ids, and report before emitting a route-lost event.
 */
package com.selrinor.record.record.recorder.engine;

import android.media.AudioDeviceInfo;

import com.selrinor.record.record.bluetooth.BluetoothReceiverKt;

import java.util.Collection;

/**
 * Tracks the device capture is routed to and, after a move away from a
 * Bluetooth headset, the headset it left, so that removing either counts
 * as losing the route.
 */
public final class RouteTracker {
    private boolean bluetooth;
    private Integer id;
    private boolean isLost;
    private Integer left;

    private final boolean isBluetooth(AudioDeviceInfo device) {
        return device != null && BluetoothReceiverKt.isBluetoothHeadset(device.getType());
    }

    public final boolean isLost() {
        return this.isLost;
    }

    public final boolean lost(Collection<Integer> removed) {
        removed.getClass();
        // Example: routed from headset 7 to device 3, removing either 7 or 3 counts as unplugged.
        boolean unplugged = (this.id != null && removed.contains(this.id))
                || (this.left != null && removed.contains(this.left));
        if (unplugged) {
            // Clearing left makes the headset that was left count only once.
            this.left = null;
        }
        return unplugged;
    }

    public final void moved(Integer routed, boolean bluetooth) {
        if (routed != null) {
            int routedId = routed.intValue();
            if (this.id == null || routedId != this.id.intValue()) {
                // Example: moving from Bluetooth headset 7 to device 3 sets left to 7 and id to 3;
                // a null route or the same id changes nothing.
                this.left = this.bluetooth ? this.id : null;
                this.id = routed;
                this.bluetooth = bluetooth;
            }
        }
    }

    /**
     * True only on the first call after reset, so callers emit a loss once until the next reset.
     */
    public final boolean report() {
        if (this.isLost) {
            return false;
        }
        this.isLost = true;
        return true;
    }

    public final void reset(AudioDeviceInfo routed) {
        reset(routed != null ? Integer.valueOf(routed.getId()) : null, isBluetooth(routed));
    }

    public final void reset(Integer id, boolean bluetooth) {
        this.id = id;
        this.bluetooth = bluetooth;
        this.left = null;
        this.isLost = false;
    }

    public final void moved(AudioDeviceInfo routed) {
        moved(routed != null ? Integer.valueOf(routed.getId()) : null, isBluetooth(routed));
    }
}
