/*
 * Writes raw bytes straight into a file: start opens and truncates it, each write appends, and
 * stop closes it. start must come before write, since out is null until then.
 */
package com.selrinor.record.record.container;

import java.io.FileOutputStream;
import java.io.IOException;

/** Writes the data as it comes to the file at path. */
public final class FileSink implements OutputSink {
    private final String path;
    private FileOutputStream out;

    public FileSink(String path) {
        this.path = path;
    }

    @Override
    public void start() throws IOException {
        out = new FileOutputStream(path);
    }

    @Override
    public void write(byte[] data) throws IOException {
        out.write(data);
    }

    @Override
    public void stop() throws IOException {
        // The null check lets stop be repeated, or called before start, with no effect.
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
