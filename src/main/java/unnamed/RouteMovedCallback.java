package unnamed;

import com.selrinor.record.record.recorder.engine.PcmCaptureEngine;

/** Called when the source's route changes (kind 6). */
public final class RouteMovedCallback implements ValueProvider {
    public final int kind;
    public final PcmCaptureEngine engine;

    public RouteMovedCallback(int kind, PcmCaptureEngine engine) {
        this.kind = kind;
        this.engine = engine;
    }

    @Override
    public final Object invoke() {
        return PcmCaptureEngine.onRouteMoved(engine);
    }
}
