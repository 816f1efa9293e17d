package unnamed;

import com.selrinor.record.record.recorder.engine.PcmCaptureEngine;

/** Called when the source's route changes (kind 6, the only kind). */
public final class RouteMovedCallback implements ValueProvider {
    public final PcmCaptureEngine engine;

    public RouteMovedCallback(int kind, PcmCaptureEngine engine) {
        this.engine = engine;
    }

    @Override
    public final Object invoke() {
        return PcmCaptureEngine.onRouteMoved(engine);
    }
}
