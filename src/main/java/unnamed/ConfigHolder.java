/*
 * Pairs an input stream and an output stream in a Streams value built once in the constructor. The
 * getters return those same objects, and nothing here checks them for null, wraps them or closes
 * them.
 */
package unnamed;

import java.io.InputStream;
import java.io.OutputStream;

public final class ConfigHolder {
    public final Streams streams;

    public ConfigHolder(InputStream input, OutputStream output) {
        this.streams = new Streams(input, output);
    }

    public Streams getStreams() {
        return streams;
    }

    public static final class Streams {
        public final InputStream input;
        public final OutputStream output;

        public Streams(InputStream input, OutputStream output) {
            this.input = input;
            this.output = output;
        }

        public InputStream getInput() {
            return input;
        }

        public OutputStream getOutput() {
            return output;
        }
    }
}
