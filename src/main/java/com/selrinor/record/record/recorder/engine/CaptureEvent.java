package com.selrinor.record.record.recorder.engine;

/** What an engine reports on its own. */
public abstract class CaptureEvent {
    private CaptureEvent() {
    }

    /** Encoded data, while streaming. */
    public static final class Chunk extends CaptureEvent {
        private final byte[] data;

        public Chunk(byte[] data) {
            this.data = data;
        }

        public final byte[] getData() {
            return data;
        }
    }

    /** The device capture was routed to went away. */
    public static final class RouteLost extends CaptureEvent {
        public static final RouteLost INSTANCE = new RouteLost();

        private RouteLost() {
        }
    }

    /** Capture failed and the engine was released. */
    public static final class Failed extends CaptureEvent {
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public final Throwable getError() {
            return error;
        }
    }
}
