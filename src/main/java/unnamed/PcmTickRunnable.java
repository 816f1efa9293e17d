package unnamed;

import com.selrinor.record.record.recorder.engine.PcmCaptureEngine;

/** The engine's read tick (kind 9, the only kind). */
public final class PcmTickRunnable implements Runnable {
    public final PcmCaptureEngine engine;

    public PcmTickRunnable(int kind, PcmCaptureEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void run() {
        PcmCaptureEngine.onReadTick(engine);
    }
}
