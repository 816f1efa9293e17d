/*
 * Forwards each written chunk unchanged to a listener. There is nothing to open or close, so start
 * and stop do nothing.
 */
package com.selrinor.record.record.container;

import unnamed.ObjectFunction;

/** Hands each chunk to the listener. */
public final class StreamSink implements OutputSink {
    private final ObjectFunction listener;

    public StreamSink(ObjectFunction listener) {
        this.listener = listener;
    }

    @Override
    public void start() {
    }

    @Override
    public void write(byte[] data) {
        listener.invoke(data);
    }

    @Override
    public void stop() {
    }
}
