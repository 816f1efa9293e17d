/*
 * Implements IEncoder by handing bytes straight to an OutputSink, so the captured PCM is exactly
 * what the sink stores or streams.
 */
package com.selrinor.record.record.encoder;

import com.selrinor.record.record.container.OutputSink;

import java.io.IOException;

/** PCM needs no codec: the data goes to the output as it is. */
public final class PassthroughEncoder implements IEncoder {
    private final OutputSink out;

    public PassthroughEncoder(OutputSink out) {
        this.out = out;
    }

    @Override
    public void startEncoding() throws IOException {
        out.start();
    }

    @Override
    public void encode(byte[] data) throws IOException {
        out.write(data);
    }

    /**
     * encode passes bytes straight to the sink and keeps nothing, so there is nothing to pump.
     */
    @Override
    public void pump() {
    }

    @Override
    public Exception stopEncoding() {
        // An IOException from closing the sink is returned, not thrown.
        try {
            out.stop();
            return null;
        } catch (IOException error) {
            return error;
        }
    }
}
