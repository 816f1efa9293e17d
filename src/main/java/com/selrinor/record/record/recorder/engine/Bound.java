package com.selrinor.record.record.recorder.engine;

/** Where capture stands after a resume or a move. */
public abstract class Bound {
    private Bound() {
    }

    /** The outcome of a move. */
    public abstract static class Move extends Bound {
        private Move() {
        }
    }

    /** Capture runs; device is the id of the device it is bound to, null when none is known. */
    public static final class On extends Move {
        private final Integer device;

        public On(Integer device) {
            this.device = device;
        }

        public final Integer getDevice() {
            return device;
        }
    }

    /** No input device took the capture. */
    public static final class NoInput extends Move {
        public static final NoInput INSTANCE = new NoInput();

        private NoInput() {
        }
    }

    /** The move failed and the engine was released. */
    public static final class Failed extends Move {
        private final Throwable error;

        public Failed(Throwable error) {
            this.error = error;
        }

        public final Throwable getError() {
            return error;
        }
    }

    /** The same source resumed on its route. */
    public static final class Resumed extends Bound {
        public static final Resumed INSTANCE = new Resumed();

        private Resumed() {
        }
    }
}
