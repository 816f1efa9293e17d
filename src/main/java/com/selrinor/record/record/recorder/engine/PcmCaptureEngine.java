/*
 * Drives PCM audio capture: start builds an encoder and a PcmSource, starts both, watches routing
 * and device removals, then a handler tick every READ_PERIOD_MS drains the source into the
 * encoder. Events go out through onEvent with the engine as first argument: encoded chunks,
 * failures and a single route-lost notice per route reset. The paused and needsRebuild flags gate
 * reading, and a dead audio object sets needsRebuild so the next captureOn or resume recreates the
 * source instead of restarting it. stop, fail and a failed start all end in release, which nulls
 * the reader and encoder so later ticks do nothing.
 */
package com.selrinor.record.record.recorder.engine;

import android.content.res.TypedArray;
import android.media.AudioDeviceInfo;
import android.media.MediaDrm;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.system.ErrnoException;

import com.selrinor.record.record.encoder.IEncoder;
import com.selrinor.record.record.format.EncoderSetup;
import com.selrinor.record.record.format.Format;
import com.selrinor.record.record.model.RecordConfig;
import com.selrinor.record.record.recorder.AudioDeadObjectException;
import com.selrinor.record.record.recorder.PcmSource;
import com.selrinor.record.record.util.Utils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import unnamed.StateChecks;
import unnamed.BinaryFunction;
import unnamed.EngineLambda;
import unnamed.ConstructorMarker;
import unnamed.PcmTickRunnable;
import unnamed.RouteMovedCallback;
import unnamed.ValueProvider;

/**
 * Reads PCM from a source on the handler at a fixed period and feeds it to the encoder.
 */
public final class PcmCaptureEngine implements CaptureEngine {
    /**
     * Delay between handler read ticks; each tick drains everything the source has buffered, so
     * this bounds latency rather than chunk size.
     */
    public static final long READ_PERIOD_MS = 20L;
    public static final Companion Companion = new Companion(null);
    private IEncoder encoder;
    /**
     * Set when the source died or would not start; while set, reading stops and captureOn
     * recreates the source rather than just preferring a device.
     */
    private boolean needsRebuild;
    private boolean paused;
    private PcmSource reader;
    /**
     * Handle returned by removals.watch in start, closed and cleared by release.
     */
    private AutoCloseable unwatchRemovals;
    private final RecordConfig config;
    private final BinaryFunction onEvent;
    private final DeviceRemovals removals;
    private final Handler handler;
    private final ValueProvider hasInputDevices;
    private final BinaryFunction createSource;
    private final RouteTracker route;
    private final Runnable readTick;

    public PcmCaptureEngine(RecordConfig config, BinaryFunction onEvent,
                            DeviceRemovals removals, Handler handler, ValueProvider hasInputDevices,
                            BinaryFunction createSource) {
        // Each getClass call throws NullPointerException for a null argument, so a bad engine is
        // never built.
        config.getClass();
        onEvent.getClass();
        removals.getClass();
        handler.getClass();
        hasInputDevices.getClass();
        createSource.getClass();
        this.config = config;
        this.onEvent = onEvent;
        this.removals = removals;
        this.handler = handler;
        this.hasInputDevices = hasInputDevices;
        this.createSource = createSource;
        this.route = new RouteTracker();
        // Tick posted by scheduleRead; reading only continues because readAvailable re-posts it
        // after a successful drain.
        this.readTick = new PcmTickRunnable(9, this);
    }

    // Entry points used by the callback objects created in this class.
    public static Unit onDevicesRemoved(PcmCaptureEngine engine, List list) {
        return start$lambda$2(engine, list);
    }

    public static void onReadTick(PcmCaptureEngine engine) {
        readTick$lambda$0(engine);
    }

    public static Unit onRouteMoved(PcmCaptureEngine engine) {
        return start$lambda$1(engine);
    }

    public static Unit onChunk(PcmCaptureEngine engine, byte[] bs) {
        return start$lambda$0(engine, bs);
    }

    private final void encodeAvailable(PcmSource reader, IEncoder encoder) throws ErrnoException, AudioDeadObjectException, IOException {
        // Reads until the source returns an empty array, which means nothing more is buffered
        // right now, then pumps the encoder once so it can emit what it has; errors from read,
        // encode or pump propagate to the caller.
        while (true) {
            byte[] data = reader.read();
            if (data.length == 0) {
                encoder.pump();
                return;
            }
            encoder.encode(data);
        }
    }

    /**
     * Cancels the pending tick before releasing so no read runs on nulled fields; any error from
     * release itself is dropped and the original error is returned for the caller to report or
     * rethrow.
     */
    private final Throwable fail(Throwable error) {
        this.handler.removeCallbacks(this.readTick);
        release();
        return error;
    }

    private final boolean getCapturing() {
        return !this.paused && !this.needsRebuild;
    }

    private final Bound.Move moveCapture(PcmSource source, AudioDeviceInfo device) throws InterruptedException {
        // A paused or broken source is recreated on the device; a running one is only asked to
        // prefer it.
        if (this.needsRebuild || this.paused) {
            try {
                source.recreate(device);
            } catch (Exception error) {
                // A recreate failure is an error only while input devices exist; with none it
                // means no input is available.
                if ((Boolean) this.hasInputDevices.invoke()) {
                    throw error;
                }
                return Bound.NoInput.INSTANCE;
            }
        } else {
            source.preferDevice(device);
        }
        // A source that will not start is left for a later rebuild, and the caller gets NoInput
        // instead of an error.
        if (!startCapture(source)) {
            this.needsRebuild = true;
            return Bound.NoInput.INSTANCE;
        }
        this.needsRebuild = false;
        this.paused = false;
        scheduleRead();
        AudioDeviceInfo routedDevice = source.getRoutedDevice();
        // The bound result pairs the requested device with the id of the device the source
        // actually routed to, or null when none is reported.
        return new Bound.On(CaptureEngineKt.boundTo(device, routedDevice != null ? Integer.valueOf(routedDevice.getId()) : null));
    }

    private final void readAvailable() {
        // When paused, needing a rebuild or released, nothing is read and the tick is not
        // re-posted, so the read loop stops until scheduleRead is called again.
        if (getCapturing()) {
            PcmSource source = this.reader;
            if (source != null) {
                IEncoder currentEncoder = this.encoder;
                if (currentEncoder != null) {
                    try {
                        encodeAvailable(source, currentEncoder);
                    } catch (AudioDeadObjectException error) {
                        // A dead audio object is not fatal: capture halts until a rebuild, and the
                        // route-lost event is sent at most once.
                        this.needsRebuild = true;
                        reportRouteLost();
                        return;
                    } catch (Exception error2) {
                        // Any other error ends capture: fail releases everything and the Failed
                        // event carries the original error.
                        this.onEvent.invoke(this, new CaptureEvent.Failed(fail(error2)));
                        return;
                    }
                    scheduleRead();
                    return;
                }
            }
        }
    }

    /**
     * Returns the capture error instead of throwing, so pause and stop can decide how to treat it.
     * Buffered data is drained only while capturing; with read true the source's final flush bytes
     * are encoded too, and an empty result is skipped. With no reader or encoder it returns null
     * and does nothing.
     */
    private final Throwable flush(boolean read) {
        PcmSource source = this.reader;
        if (source == null) {
            return null;
        }
        IEncoder currentEncoder = this.encoder;
        if (currentEncoder == null) {
            return null;
        }
        Throwable thrown = null;
        try {
            if (getCapturing()) {
                encodeAvailable(source, currentEncoder);
            }
            if (read) {
                byte[] data = source.flush();
                if (data.length != 0) {
                    currentEncoder.encode(data);
                }
            }
        } catch (Exception error) {
            thrown = error;
        }
        return thrown;
    }

    private static final void readTick$lambda$0(PcmCaptureEngine this$0) {
        this$0.readAvailable();
    }

    /**
     * Takes the reader and encoder and nulls both fields first, so a later tick, pause or
     * captureOn sees no source even if closing fails.
     */
    private final Throwable release() {
        try {
            Exception closeError = null;
            PcmSource source = this.reader;
            IEncoder currentEncoder = this.encoder;
            this.reader = null;
            this.encoder = null;
            AutoCloseable autoCloseable = this.unwatchRemovals;
            if (autoCloseable != null) {
                if (autoCloseable instanceof AutoCloseable) {
                    // Closes the removal watch created in start.
                    autoCloseable.close();
                } else if (autoCloseable instanceof ExecutorService) {
                    ExecutorService executorService = (ExecutorService) autoCloseable;
                    if (executorService != ForkJoinPool.commonPool() && !executorService.isTerminated()) {
                        executorService.shutdown();
                        boolean interrupted = false;
                        while (!executorService.isTerminated()) {
                            try {
                                executorService.awaitTermination(1L, TimeUnit.DAYS);
                            } catch (InterruptedException e) {
                                if (!interrupted) {
                                    executorService.shutdownNow();
                                    interrupted = true;
                                }
                            }
                        }
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } else if (autoCloseable instanceof TypedArray) {
                    ((TypedArray) autoCloseable).recycle();
                } else if (autoCloseable instanceof MediaMetadataRetriever) {
                    ((MediaMetadataRetriever) autoCloseable).release();
                } else if (autoCloseable instanceof MediaDrm) {
                    ((MediaDrm) autoCloseable).release();
                } else {
                    throw new IllegalArgumentException();
                }
            }
            this.unwatchRemovals = null;
            Exception exception = null;
            if (source != null) {
                try {
                    // A source release error is kept rather than thrown so the encoder still gets
                    // stopped.
                    source.release();
                } catch (Exception e) {
                    exception = e;
                }
            }
            if (currentEncoder != null) {
                closeError = currentEncoder.stopEncoding();
            }
            // When both fail, the source error wins over the encoder's stopEncoding error.
            return exception == null ? closeError : exception;
        } catch (Throwable thrown) {
            // Errors from closing the removal watch escape unchecked through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    private final void reportRouteLost() {
        // route.report is true only on the first call since the last route reset, so RouteLost is
        // emitted once per loss.
        if (this.route.report()) {
            this.onEvent.invoke(this, CaptureEvent.RouteLost.INSTANCE);
        }
    }

    private final void scheduleRead() {
        // Removing before posting keeps at most one pending tick, so repeated scheduling never
        // doubles the read rate.
        this.handler.removeCallbacks(this.readTick);
        this.handler.postDelayed(this.readTick, READ_PERIOD_MS);
    }

    private static final Unit start$lambda$0(PcmCaptureEngine this$0, byte[] chunk) {
        chunk.getClass();
        this$0.onEvent.invoke(this$0, new CaptureEvent.Chunk(chunk));
        return Unit.INSTANCE;
    }

    private static final Unit start$lambda$1(PcmCaptureEngine this$0) {
        PcmSource pcmSource = this$0.reader;
        if (pcmSource != null) {
            // On a route change the tracker is given the source's current routed device; with no
            // reader the change is ignored.
            this$0.route.moved(pcmSource.getRoutedDevice());
        }
        return Unit.INSTANCE;
    }

    private static final Unit start$lambda$2(PcmCaptureEngine this$0, List removed) {
        removed.getClass();
        // removed holds the ids of removed devices; a loss is reported only if it includes the
        // current route or the Bluetooth headset just left.
        if (this$0.route.lost(removed)) {
            this$0.reportRouteLost();
        }
        return Unit.INSTANCE;
    }

    private final boolean startCapture(PcmSource source) {
        boolean started = false;
        // A start that throws is treated like one that returns false.
        try {
            started = source.start();
        } catch (Exception error) {
        }
        if (started) {
            // Each successful start resets the tracker to the newly routed device, clearing any
            // earlier loss so RouteLost can be reported again.
            this.route.reset(source.getRoutedDevice());
        }
        return started;
    }

    @Override
    public Bound.Move captureOn(AudioDeviceInfo device) {
        PcmSource source = this.reader;
        // Without a reader, capture was never started or has already been released.
        if (source == null) {
            return Bound.NoInput.INSTANCE;
        }
        try {
            return moveCapture(source, device);
        } catch (Exception error) {
            // Any error from recreating or starting ends the session: fail releases the engine and
            // the error is returned inside Bound.Failed.
            return new Bound.Failed(fail(error));
        }
    }

    @Override
    public double getAmplitude() {
        PcmSource source = this.reader;
        if (source != null) {
            // Paused, broken or released capture reports the fixed floor of -160.0 instead of
            // reading the source.
            if (!getCapturing()) {
                source = null;
            }
            if (source != null) {
                return source.getAmplitude();
            }
        }
        return -160.0;
    }

    @Override
    public boolean pause() {
        try {
            PcmSource currentReader = this.reader;
            if (currentReader == null) {
                return false;
            }
            this.handler.removeCallbacks(this.readTick);
            // Passing false drains buffered audio without taking the source's final flush, which
            // stop keeps for the end.
            Throwable captureFailure = flush(false);
            if (captureFailure != null) {
                // A dead audio object only marks the source for rebuild; other errors release the
                // engine and are rethrown.
                if (!(captureFailure instanceof AudioDeadObjectException)) {
                    throw fail(captureFailure);
                }
                this.needsRebuild = true;
            }
            this.paused = true;
            // A dead source is not stopped; it will be recreated on resume.
            if (!this.needsRebuild) {
                currentReader.stop();
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public Bound resume(AudioDeviceInfo device) {
        PcmSource pcmSource = this.reader;
        if (pcmSource != null) {
            // The quick path restarts the existing source when the route is intact and the source
            // is healthy; a failed restart marks it for rebuild and falls through.
            if (!this.route.isLost() && !this.needsRebuild) {
                if (startCapture(pcmSource)) {
                    this.paused = false;
                    scheduleRead();
                    return Bound.Resumed.INSTANCE;
                }
                this.needsRebuild = true;
            }
            // With a lost route or a broken source, captureOn recreates the source on the given
            // device because needsRebuild or paused is set.
            return captureOn(device);
        }
        StateChecks.raise("Capture cannot resume.");
        return null;
    }

    @Override
    public RecordConfig start() throws Exception {
        RecordConfig outputConfig;
        try {
            Format.Companion companion = Format.Companion;
            // Order matters: the encoder is stored before the source is created so release can
            // stop it if a later step fails, and the source is built from the config and
            // MediaFormat the encoder setup returns.
            companion.checkStreamSupport(this.config);
            EncoderSetup setup = companion.createEncoder(
                this.config, new EngineLambda(this, 0));
            IEncoder component1 = setup.component1();
            MediaFormat component2 = setup.component2();
            outputConfig = setup.component3();
            this.encoder = component1;
            PcmSource createdReader = (PcmSource) this.createSource.invoke(outputConfig, component2);
            this.reader = createdReader;
            // The encoder starts before the source, so the first read tick finds it ready.
            component1.startEncoding();
            if (!startCapture(createdReader)) {
                throw new Exception("PCM reader failed to start.");
            }
            // Route and removal watches are registered only after capture has started, which seeds
            // the tracker with the routed device first.
            createdReader.watchRoute(this.handler, new RouteMovedCallback(6, this));
            this.unwatchRemovals = this.removals.watch(new EngineLambda(this, 1));
        } catch (Exception e) {
            // Any failure releases what was created so far and rethrows; the read loop is
            // scheduled only after every step succeeded.
            release();
            throw e;
        }
        scheduleRead();
        return outputConfig;
    }

    @Override
    public Throwable stop(boolean cancel) {
        this.handler.removeCallbacks(this.readTick);
        // Passing true also encodes the source's final flush bytes before release.
        Throwable flushError = flush(true);
        Throwable releaseError = release();
        // A release error takes precedence; a dead-object error from flushing is dropped, because
        // the audio encoded before it is still finalised.
        if (releaseError != null) {
            flushError = releaseError;
        } else if (flushError instanceof AudioDeadObjectException) {
            flushError = null;
        }
        if (cancel) {
            // Cancelling deletes the file at the engine's own config path, even though start may
            // return a different output config.
            Utils.INSTANCE.deleteFile(this.config.getPath());
        }
        return flushError;
    }

    public PcmCaptureEngine(RecordConfig recordConfig, BinaryFunction binaryFunction, DeviceRemovals deviceRemovals, Handler handler, ValueProvider valueProvider, BinaryFunction binaryFunction2, int i, ConstructorMarker constructorMarker) {
        // Bit 32 of the mask marks the sixth argument as omitted; for example mask 32 replaces
        // createSource with the default PCMReader factory.
        this(recordConfig, binaryFunction, deviceRemovals, handler, valueProvider, (i & 32) != 0 ? PcmCaptureEngine$1.INSTANCE : binaryFunction2);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw sneakyThrow(e), although the
        // call itself never returns.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(ConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
