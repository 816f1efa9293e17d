package com.selrinor.record.record.container;

import java.io.IOException;

/** Where encoded audio goes: a file or a stream of chunks. */
public interface OutputSink {
    void start() throws IOException;

    void write(byte[] data) throws IOException;

    void stop() throws IOException;
}
