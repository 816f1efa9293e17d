package com.selrinor.record.record.recorder.engine;

import unnamed.ObjectFunction;

/** Reports the ids of audio devices as they are removed. */
public interface DeviceRemovals {
    /** callback gets a List of the removed ids; closing the result stops the watch. */
    AutoCloseable watch(ObjectFunction callback);
}
