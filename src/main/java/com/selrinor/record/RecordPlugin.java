/*
 * Connects a Flutter method channel and an event channel to a single RecorderWrapper. Each method
 * call is turned into a RecordConfig or an input device and handed to the wrapper, which answers
 * the call's result. The event sink set in onListen carries the wrapper's chunks, route losses and
 * failures back to Dart. One Handler on the main looper is shared by the audio environment that
 * resolves device ids and by the recorder.
 */
package com.selrinor.record;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.os.Handler;
import android.os.Looper;

import com.selrinor.record.record.audio_manager.AndroidAudioEnvironment;
import com.selrinor.record.record.model.RecordConfig;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The record plugin's channels: method calls for one recorder, and its events (stream chunks,
 * route lost, failures).
 */
public final class RecordPlugin implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
    /**
     * The Dart side must use these channel names verbatim; calls and events travel on separate
     * channels.
     */
    public static final String MESSAGES = "com.selrinor.record/messages";
    public static final String EVENTS = "com.selrinor.record/events";
    private final Context context;
    private final AndroidAudioEnvironment environment;
    /**
     * This is the only recorder, so every call and the event sink act on one instance, and a
     * second start replaces the running recording.
     */
    private final RecorderWrapper recorder;

    public RecordPlugin(Context context) {
        // Created once here, so environment and recorder post their callbacks to the same
        // main-thread looper.
        Handler handler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.environment = new AndroidAudioEnvironment(context, handler);
        this.recorder = new RecorderWrapper(handler);
    }

    public static void register(Context context, BinaryMessenger messenger) {
        // One instance is both the call handler and the stream handler, so calls and events share
        // the same recorder.
        RecordPlugin plugin = new RecordPlugin(context);
        new MethodChannel(messenger, MESSAGES).setMethodCallHandler(plugin);
        new EventChannel(messenger, EVENTS).setStreamHandler(plugin);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "start":
                // start records to the file in "path". startStream passes a null path, which
                // RecordConfig treats as a stream whose chunks go out as events.
                recorder.start(context, config(call, call.argument("path")), result);
                break;
            case "startStream":
                recorder.start(context, config(call, null), result);
                break;
            case "pause":
                recorder.pause(result);
                break;
            case "resume":
                recorder.resume(device(call), result);
                break;
            case "setInputDevice":
                recorder.captureOn(device(call), result);
                break;
            case "stop":
                recorder.stop(result);
                break;
            case "cancel":
                recorder.cancel(result);
                break;
            case "getAmplitude":
                // Answered synchronously; the value is -160 when nothing records.
                result.success(recorder.getAmplitude());
                break;
            default:
                result.notImplemented();
        }
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        // Events the engine produces before a listener attaches, or after it cancels, are dropped.
        recorder.setEvents(events);
    }

    @Override
    public void onCancel(Object arguments) {
        recorder.setEvents(null);
    }

    /** The arguments: encoder (pcm16bits, wav), sampleRate, numChannels, device. */
    private RecordConfig config(MethodCall call, String path) {
        // Missing arguments take defaults: {"encoder":"wav","sampleRate":16000} gives wav, 16000
        // Hz, 2 channels and a null device.
        String encoder = call.argument("encoder");
        return new RecordConfig(path, encoder != null ? encoder : "pcm16bits", intArgument(call, "sampleRate", 44100),
                intArgument(call, "numChannels", 2), device(call));
    }

    private static int intArgument(MethodCall call, String key, int otherwise) {
        // Reading the value as a Number accepts any integer boxing the channel codec produced;
        // intValue truncates a wider value.
        Number value = call.argument(key);
        return value != null ? value.intValue() : otherwise;
    }

    /** The input device of the id in "device"; null (the system's choice) without one. */
    private AudioDeviceInfo device(MethodCall call) {
        Number id = call.argument("device");
        // An id with no matching input also yields null, so a stale id falls back to the system's
        // choice.
        return id != null ? environment.findInput(id.intValue()) : null;
    }
}
