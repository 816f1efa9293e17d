package com.selrinor.record.record.encoder;

import java.io.IOException;

/** Takes 16-bit PCM and writes it, encoded, to its output. */
public interface IEncoder {
    void startEncoding() throws IOException;

    void encode(byte[] data) throws IOException;

    /** Moves whatever the encoder has finished to the output. */
    void pump() throws IOException;

    /** Ends the output; returns the error that stopped it cleanly, or null. */
    Exception stopEncoding();
}
