/*
 * Supplies the default source factory for PcmCaptureEngine, a two-argument function that builds a
 * PCMReader from a RecordConfig and a MediaFormat.
 */
package com.selrinor.record.record.recorder.engine;

import android.media.MediaFormat;

import com.selrinor.record.record.model.RecordConfig;
import com.selrinor.record.record.recorder.PCMReader;

import unnamed.BinaryFunction;
import unnamed.FunctionReferenceBase;

final class PcmCaptureEngine$1 extends FunctionReferenceBase implements BinaryFunction {
    public static final PcmCaptureEngine$1 INSTANCE = new PcmCaptureEngine$1();

    public PcmCaptureEngine$1() {
        super(2, PCMReader.class, "<init>", "<init>(Lcom/selrinor/record/record/model/RecordConfig;Landroid/media/MediaFormat;)V", 0);
    }

    public final PCMReader invoke(RecordConfig p0, MediaFormat p1) {
        // Each getClass call rejects a null argument with a NullPointerException before the reader
        // is built.
        p0.getClass();
        p1.getClass();
        return new PCMReader(p0, p1);
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        // The untyped entry casts its arguments, so arguments of the wrong type fail with
        // ClassCastException.
        return invoke((RecordConfig) p0, (MediaFormat) p1);
    }
}
