package unnamed;

import com.selrinor.record.record.recorder.engine.PcmCaptureEngine;

/** The engine's read tick (kind 9). */
public final class PcmTickRunnable implements Runnable {
    public final int kind;
    public final PcmCaptureEngine engine;

    public PcmTickRunnable(int kind, PcmCaptureEngine engine) {
        this.kind = kind;
        this.engine = engine;
    }

    @Override
    public final void run() {
        PcmCaptureEngine.onReadTick(engine);
    }
}
