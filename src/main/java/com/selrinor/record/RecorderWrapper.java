/*
 * Owns at most one CaptureEngine at a time and turns the plugin's calls into engine operations,
 * answering each MethodChannel.Result once. start can route to a Bluetooth headset first and then
 * builds a PcmCaptureEngine, whose events onEvent forwards to the current event sink. stop and
 * cancel clear the engine and release the Bluetooth route. The engine field is the shared state:
 * null means nothing records, and pause, resume, captureOn, stop and getAmplitude all check it
 * first.
 */
package com.selrinor.record;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.os.Handler;

import com.selrinor.record.record.audio_manager.AndroidAudioEnvironment;
import com.selrinor.record.record.bluetooth.BluetoothManager;
import com.selrinor.record.record.bluetooth.BluetoothReceiverKt;
import com.selrinor.record.record.model.RecordConfig;
import com.selrinor.record.record.recorder.engine.Bound;
import com.selrinor.record.record.recorder.engine.CaptureEngine;
import com.selrinor.record.record.recorder.engine.CaptureEvent;
import com.selrinor.record.record.recorder.engine.PcmCaptureEngine;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import unnamed.CapturingFunction;
import unnamed.AudioEnvironmentSupplier;
import unnamed.BluetoothDevice;
import unnamed.ObjectFunction;

/** One recorder: runs a capture engine per recording and answers the plugin's calls. */
public final class RecorderWrapper {
    private final Handler handler;
    private final BluetoothManager bluetooth;
    /**
     * Null between recordings; it is set only after an engine has started without throwing.
     */
    private CaptureEngine engine;
    /**
     * Path of the last started recording, null for a stream; stop answers with it.
     */
    private String path;
    private EventChannel.EventSink events;

    public RecorderWrapper(Handler handler) {
        this.handler = handler;
        this.bluetooth = new BluetoothManager(handler);
    }

    public final void setEvents(EventChannel.EventSink events) {
        this.events = events;
    }

    /**
     * Answers null once capture runs, or the error. A Bluetooth headset is first made the
     * communication device; capture starts whether or not it could be.
     */
    public final void start(Context context, RecordConfig config, MethodChannel.Result result) {
        // begin and answer are function objects bound to context and result along with this
        // wrapper; the shown code only chains them as answer(begin(config)).
        ObjectFunction begin = new CapturingFunction(10, context, this);
        ObjectFunction answer = new CapturingFunction(11, result, this);
        AudioDeviceInfo device = config.getDevice();
        // Only SCO and LE-audio headset inputs take the Bluetooth path. The connected flag is
        // ignored, so capture still starts when the headset could not be selected.
        if (device != null && BluetoothReceiverKt.isBluetoothHeadset(device.getType())) {
            bluetooth.connect(context, new BluetoothDevice(device), connected -> answer.invoke(begin.invoke(config)));
        } else {
            answer.invoke(begin.invoke(config));
        }
    }

    /** Starts recording with config; returns the error, or null. */
    public static Object tryStart(Context context, RecorderWrapper wrapper, RecordConfig config) {
        // Any exception from building or starting the engine is returned as a value instead of
        // being thrown.
        try {
            wrapper.startEngine(context, config);
            return null;
        } catch (Exception error) {
            return error;
        }
    }

    /** Answers a start. */
    public static Object answerStart(MethodChannel.Result result, RecorderWrapper wrapper, Throwable error) {
        if (error == null) {
            result.success(null);
        } else {
            // A failed start releases any communication device that connect set, so the route does
            // not stay on the headset.
            wrapper.bluetooth.disconnect();
            result.error("record", error.getMessage(), null);
        }
        return Unit.INSTANCE;
    }

    /** A recording still running is stopped first. */
    private void startEngine(Context context, RecordConfig config) throws Exception {
        // The previous engine is stopped without cancelling, so its output is kept, before a new
        // one is made.
        if (engine != null) {
            engine.stop(false);
            engine = null;
        }
        AndroidAudioEnvironment environment = new AndroidAudioEnvironment(context, handler);
        // Each recording gets its own audio environment, and engine events arrive through onEvent.
        PcmCaptureEngine created = new PcmCaptureEngine(config, this::onEvent, environment, handler,
                new AudioEnvironmentSupplier(environment, 0), null, 32, null);
        created.start();
        // Assigned only after start returns. A start that throws leaves engine null, with the
        // earlier recording already stopped.
        engine = created;
        path = config.getPath();
    }

    private Object onEvent(Object engine, Object event) {
        // The sink is read once into a local, so the null check and the send use the same sink.
        EventChannel.EventSink sink = events;
        if (sink != null) {
            // A chunk goes out as {type: chunk, data: bytes}, a route loss as {type: routeLost}
            // and a failure as an error event. Any other event is ignored.
            if (event instanceof CaptureEvent.Chunk) {
                Map<String, Object> chunk = new HashMap<>();
                chunk.put("type", "chunk");
                chunk.put("data", ((CaptureEvent.Chunk) event).getData());
                sink.success(chunk);
            } else if (event instanceof CaptureEvent.RouteLost) {
                Map<String, Object> lost = new HashMap<>();
                lost.put("type", "routeLost");
                sink.success(lost);
            } else if (event instanceof CaptureEvent.Failed) {
                sink.error("record", ((CaptureEvent.Failed) event).getError().getMessage(), null);
            }
        }
        return Unit.INSTANCE;
    }

    /** Answers false when nothing records. */
    public final void pause(MethodChannel.Result result) {
        if (engine == null) {
            result.success(false);
            return;
        }
        try {
            // Answers the engine's own pause result; an exception becomes an error answer.
            result.success(engine.pause());
        } catch (Exception error) {
            result.error("record", error.getMessage(), null);
        }
    }

    public final void resume(AudioDeviceInfo device, MethodChannel.Result result) {
        if (engine == null) {
            // Unlike pause, which answers false with nothing recording, resume answers an error.
            result.error("record", "Capture cannot resume.", null);
            return;
        }
        try {
            answer(engine.resume(device), result);
        } catch (Exception error) {
            result.error("record", error.getMessage(), null);
        }
    }

    /** Moves capture to device; without a recording there is no input to move. */
    public final void captureOn(AudioDeviceInfo device, MethodChannel.Result result) {
        // With no engine the answer is a noInput state, not an error.
        answer(engine == null ? Bound.NoInput.INSTANCE : engine.captureOn(device), result);
    }

    /**
     * Failed becomes an error answer, On reports its device, and Resumed gives a state map.
     * Anything else falls to noInput; for example, Bound.NoInput answers {state: noInput}.
     */
    private static void answer(Bound bound, MethodChannel.Result result) {
        if (bound instanceof Bound.Failed) {
            result.error("record", ((Bound.Failed) bound).getError().getMessage(), null);
            return;
        }
        Map<String, Object> state = new HashMap<>();
        if (bound instanceof Bound.On) {
            state.put("state", "on");
            state.put("device", ((Bound.On) bound).getDevice());
        } else if (bound instanceof Bound.Resumed) {
            state.put("state", "resumed");
        } else {
            state.put("state", "noInput");
        }
        result.success(state);
    }

    /** Answers the recording's path (null for a stream or when nothing records). */
    public final void stop(MethodChannel.Result result) {
        finish(false, result);
    }

    /** Answers null; the recording's file is gone. */
    public final void cancel(MethodChannel.Result result) {
        finish(true, result);
    }

    private void finish(boolean cancel, MethodChannel.Result result) {
        CaptureEngine current = engine;
        // The engine is cleared before stopping, so later calls see no recording even when stop
        // reports an error, and a repeated stop answers null.
        engine = null;
        if (current == null) {
            result.success(null);
            return;
        }
        Throwable error = current.stop(cancel);
        // The Bluetooth route is released whether or not stopping failed.
        bluetooth.disconnect();
        if (error != null) {
            result.error("record", error.getMessage(), null);
        } else {
            result.success(cancel ? null : path);
        }
    }

    public final double getAmplitude() {
        // -160 matches the silence floor that PCMReader reports, so callers see one scale with or
        // without a recording.
        return engine == null ? -160.0 : engine.getAmplitude();
    }
}
