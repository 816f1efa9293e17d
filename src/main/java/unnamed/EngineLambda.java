package unnamed;

import com.selrinor.record.record.recorder.engine.PcmCaptureEngine;

import java.util.List;

/** The engine's callbacks of one argument: 0 takes an encoded chunk, 1 the ids of removed devices. */
public final class EngineLambda implements ObjectFunction {
    public final PcmCaptureEngine engine;
    public final int kind;

    public EngineLambda(PcmCaptureEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                return PcmCaptureEngine.onChunk(engine, (byte[]) obj);
            default:
                return PcmCaptureEngine.onDevicesRemoved(engine, (List) obj);
        }
    }
}
