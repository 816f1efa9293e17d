/*
 * Drives the recording plugin through its Flutter method channel under Robolectric, with the
 * shadow AudioRecord fed from the reads queue and the main looper advanced by one read period per
 * tick. Each test queues bytes or error codes and calls methods such as start, pause, resume and
 * stop through call. It then checks the written file, the replies, or the events gathered by
 * listen. The last three tests build PcmCaptureEngine directly over a proxied PCMReader, so a
 * source method named in faults throws and the routed device and route callback can be driven by
 * hand. setUp must run first: it installs the read source and starts the activity whose audio
 * manager and cache directory the tests use.
 */
package net.koroso.app;

import static android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO;
import static android.media.AudioDeviceInfo.TYPE_BUILTIN_MIC;
import static android.media.AudioDeviceInfo.TYPE_USB_DEVICE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import com.selrinor.record.RecordPlugin;
import com.selrinor.record.record.audio_manager.AndroidAudioEnvironment;
import com.selrinor.record.record.model.RecordConfig;
import com.selrinor.record.record.recorder.PCMReader;
import com.selrinor.record.record.recorder.PcmSource;
import com.selrinor.record.record.recorder.engine.Bound;
import com.selrinor.record.record.recorder.engine.CaptureEvent;
import com.selrinor.record.record.recorder.engine.PcmCaptureEngine;

import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.AudioEnvironmentSupplier;
import unnamed.ValueProvider;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordingTest {
    /** What AudioRecord reads next: bytes, or an Integer error code; nothing buffered reads 0. */
    private final Deque<Object> reads = new ArrayDeque<>();
    /**
     * What arrives, in order: decoded event values or error messages from the event channel, or
     * CaptureEvent objects from the engine built in engine().
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Names of PcmSource methods that the proxy in engine() makes throw.
     */
    private final Set<String> faults = new HashSet<>();
    /**
     * The device the proxy answers for getRoutedDevice; null until a test sets it.
     */
    private AudioDeviceInfo routed;
    /**
     * The route-change callback the engine hands to watchRoute, kept so a test can fire it.
     */
    private ValueProvider routeMoved;
    private FlutterSide flutter;
    private ShadowAudioManager audio;
    private File file;

    @Before
    public void setUp() {
        // Every AudioRecord read takes the head of reads. An Integer is returned as the read's
        // result code; bytes are copied in and their length returned; an empty queue reads 0
        // bytes.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] buffer, int offset, int size, boolean blocking) {
                Object next = reads.poll();
                if (next instanceof Integer) {
                    return (Integer) next;
                }
                byte[] data = next == null ? new byte[0] : (byte[]) next;
                System.arraycopy(data, 0, buffer, offset, data.length);
                return data.length;
            }
        });
        flutter = FlutterSide.start();
        audio = shadowOf(flutter.activity.getSystemService(AudioManager.class));
        file = new File(flutter.activity.getCacheDir(), "take");
    }

    /**
     * Pairs the varargs as key, value, key, value into the arguments map, so callers must pass an
     * even count.
     */
    private Object call(String method, Object... keysAndValues) {
        Map<String, Object> arguments = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            arguments.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return flutter.invoke(RecordPlugin.MESSAGES, method, arguments);
    }

    /**
     * Returns the message of the error the call replies with; a successful reply becomes an
     * AssertionError naming the method.
     */
    private String error(String method, Object... keysAndValues) {
        try {
            call(method, keysAndValues);
            throw new AssertionError(method + " succeeded");
        } catch (FlutterException e) {
            return e.getMessage();
        }
    }

    /** Events as the Flutter side gets them: values, or the message of an error. */
    private void listen() {
        // An error envelope makes decodeEnvelope throw, so its message is recorded in place of a
        // value.
        flutter.messenger.setMessageHandler(RecordPlugin.EVENTS, (message, reply) -> {
            try {
                events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(message));
            } catch (FlutterException e) {
                events.add(e.getMessage());
            }
        });
        // Sends the listen method call on the event channel and waits for its reply, so the plugin
        // has a sink before the test continues.
        flutter.sendRaw(RecordPlugin.EVENTS, StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", null))).raw();
    }

    private static void tick() {
        // Runs the main looper through one read period, so every read the engine has due within it
        // runs.
        ShadowLooper.idleMainLooper(PcmCaptureEngine.READ_PERIOD_MS, MILLISECONDS);
    }

    /**
     * The builder is given only the type; the id is written into the port handle by reflection,
     * and the device argument of the plugin's calls refers to devices by this id.
     */
    private static AudioDeviceInfo device(int type, int id) {
        AudioDeviceInfo device = AudioDeviceInfoBuilder.newBuilder().setType(type).build();
        Object port = ReflectionHelpers.getField(device, "mPort");
        ReflectionHelpers.setField(ReflectionHelpers.getField(port, "mHandle"), "mId", id);
        return device;
    }

    /**
     * The reply when capture is bound: state on, with the bound device's id, which is null when
     * none was named.
     */
    private static Map<String, Object> on(Integer device) {
        Map<String, Object> state = new HashMap<>();
        state.put("state", "on");
        state.put("device", device);
        return state;
    }

    @Test
    public void recordsWavWithHeaderSizesThenThePcmRead() throws Exception {
        assertNull(call("start", "path", file.getPath(), "encoder", "wav", "sampleRate", 16000, "numChannels", 1));
        // Both chunks are consumed within a single tick.
        reads.addAll(Arrays.asList(new byte[] {1, 2, 3, 4}, new byte[] {5, 6}));
        tick();
        assertEquals(0, reads.size());
        // This chunk is queued with no tick after it, yet it still reaches the file, so stop takes
        // the pending read.
        reads.add(new byte[] {7, 8});
        assertEquals(file.getPath(), call("stop"));
        ByteBuffer wav = ByteBuffer.wrap(Files.readAllBytes(file.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The file is 8 PCM bytes after a 44-byte header, 52 bytes in all. Offset 4 holds the RIFF
        // size, 52 - 8 = 44; offset 22 the channel count; 24 the sample rate; 28 the byte rate,
        // 16000 x 1 channel x 2 bytes = 32000; 40 the data size, 8.
        assertEquals(52, wav.capacity());
        assertEquals(44, wav.getInt(4));
        assertEquals(1, wav.getShort(22));
        assertEquals(16000, wav.getInt(24));
        assertEquals(32000, wav.getInt(28));
        assertEquals(8, wav.getInt(40));
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}, Arrays.copyOfRange(wav.array(), 44, 52));
    }

    @Test
    public void resumeRestartsTheSourceOrRecreatesItWhenTheRouteWasLost() throws Exception {
        AudioDeviceInfo mic = device(TYPE_BUILTIN_MIC, 1);
        audio.setInputDevices(Arrays.asList(mic, device(TYPE_USB_DEVICE, 2)));
        call("start", "path", file.getPath(), "device", 1);
        reads.add(new byte[] {1, 2});
        tick();
        // While paused, a tick reads nothing, so the queued chunk stays.
        assertEquals(true, call("pause"));
        reads.add(new byte[] {3, 4});
        tick();
        assertEquals(1, reads.size());
        // With its route intact, resume replies resumed, and the next tick drains the chunk left
        // from the pause.
        assertEquals(Collections.singletonMap("state", "resumed"), call("resume"));
        tick();
        assertEquals(0, reads.size());
        call("pause");
        // The bound mic is removed while paused, so resume with device 2 binds capture to it and
        // replies on(2).
        audio.removeInputDevice(mic, true);
        assertEquals(on(2), call("resume", "device", 2));
        reads.add(new byte[] {5, 6});
        call("stop");
        // With no encoder named, the file holds the raw bytes of all three reads in order, with no
        // header.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 6}, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void amplitudeIsTheLevelOfTheLastReadWhileCapturing() {
        // Before start, and again while paused, the level is -160.
        assertEquals(-160.0, (Double) call("getAmplitude"), 0);
        call("start", "path", file.getPath());
        // Little-endian, the two samples are 0x4000 = 16384 and 0. The peak is 16384 / 32768 =
        // 0.5, so the level is 20 * log10(0.5), about -6.02.
        reads.add(new byte[] {0, 0x40, 0, 0});
        tick();
        assertEquals(20 * Math.log10(0.5), (Double) call("getAmplitude"), 1e-9);
        call("pause");
        assertEquals(-160.0, (Double) call("getAmplitude"), 0);
    }

    @Test
    public void streamSendsEachChunkToTheFlutterSide() {
        listen();
        // wav cannot stream and aacLc is not a known encoder; both refusals reach the caller as
        // error messages.
        assertEquals("Encoder wav cannot stream.", error("startStream", "encoder", "wav"));
        assertEquals("Unknown encoder: aacLc", error("start", "path", file.getPath(), "encoder", "aacLc"));
        assertNull(call("startStream"));
        reads.addAll(Arrays.asList(new byte[] {1, 2}, new byte[] {3}));
        tick();
        // Each read becomes one chunk event carrying exactly its bytes. A streaming stop replies
        // null because there is no file path to return.
        assertEquals(2, events.size());
        assertEquals("chunk", ((Map) events.get(0)).get("type"));
        assertArrayEquals(new byte[] {1, 2}, (byte[]) ((Map) events.get(0)).get("data"));
        assertArrayEquals(new byte[] {3}, (byte[]) ((Map) events.get(1)).get("data"));
        assertNull(call("stop"));
    }

    @Test
    public void cancelStopsAndDeletesTheFile() {
        call("start", "path", file.getPath());
        reads.add(new byte[] {1, 2});
        tick();
        // Two bytes reach the file before cancel, so it exists; cancel removes it.
        assertEquals(2, file.length());
        assertNull(call("cancel"));
        assertFalse(file.exists());
    }

    @Test
    public void inputDeviceMovesCaptureAndALostRouteIsReportedOncePerStart() {
        AudioDeviceInfo mic = device(TYPE_BUILTIN_MIC, 1);
        AudioDeviceInfo usb = device(TYPE_USB_DEVICE, 2);
        audio.setInputDevices(Arrays.asList(mic, usb));
        listen();
        // Before start there is no capture to move, so setInputDevice answers noInput.
        assertEquals(Collections.singletonMap("state", "noInput"), call("setInputDevice", "device", 1));
        call("start", "path", file.getPath(), "device", 1);
        assertEquals(on(2), call("setInputDevice", "device", 2));
        // usb is removed, re-added and removed again while capture is on it, yet only one
        // routeLost event arrives.
        audio.removeInputDevice(usb, true);
        audio.addInputDevice(usb, false);
        audio.removeInputDevice(usb, true);
        assertEquals(Collections.singletonList(Collections.singletonMap("type", "routeLost")), events);
        // Binding back to the mic replies on(1); removing the mic after that adds exactly one more
        // event.
        assertEquals(on(1), call("setInputDevice", "device", 1));
        audio.removeInputDevice(mic, true);
        assertEquals(2, events.size());
    }

    @Test
    public void deadAudioMarksARebuildAndAFailedTickIsReported() {
        listen();
        call("start", "path", file.getPath());
        // A dead-object read emits routeLost and stops capture: the amplitude falls back to -160
        // and the next tick leaves the queued byte unread.
        reads.add(AudioRecord.ERROR_DEAD_OBJECT);
        tick();
        assertEquals(Collections.singletonList(Collections.singletonMap("type", "routeLost")), events);
        assertEquals(-160.0, (Double) call("getAmplitude"), 0);
        reads.add(new byte[] {1});
        tick();
        assertEquals(1, reads.size());
        // Resume binds capture again and replies on, with no device id because none was named.
        assertEquals(on(null), call("resume"));
        tick();
        reads.add(AudioRecord.ERROR_DEAD_OBJECT);
        assertEquals(true, call("pause"));
        assertEquals(on(null), call("resume"));
        reads.add(AudioRecord.ERROR_INVALID_OPERATION);
        tick();
        // -3 is AudioRecord.ERROR_INVALID_OPERATION; a read failing with it reaches the Flutter
        // side as an error event, and resume is refused after that.
        assertEquals("AudioRecord read failed: -3", events.get(1));
        assertEquals("Capture cannot resume.", error("resume"));
    }

    /** The engine as RecorderWrapper builds it, over a PCMReader whose methods in faults throw. */
    private PcmCaptureEngine engine() {
        // Builds the engine with a 16 kHz mono pcm16bits config on a main-looper handler. Its
        // listener appends CaptureEvent objects straight to events.
        Handler handler = new Handler(Looper.getMainLooper());
        AndroidAudioEnvironment environment = new AndroidAudioEnvironment(flutter.activity, handler);
        return new PcmCaptureEngine(new RecordConfig(file.getPath(), "pcm16bits", 16000, 1, null),
                (engine, event) -> events.add(event), environment, handler, new AudioEnvironmentSupplier(environment, 0),
                (config, format) -> {
                    PCMReader reader = new PCMReader((RecordConfig) config, (MediaFormat) format);
                    // Each source is a proxy over a real PCMReader. A method named in faults
                    // throws IllegalStateException with its name; watchRoute records its callback
                    // and is still forwarded; getRoutedDevice answers routed without reaching the
                    // reader; every other call is forwarded.
                    return Proxy.newProxyInstance(PcmSource.class.getClassLoader(), new Class<?>[] {PcmSource.class}, (proxy, method, arguments) -> {
                        if (faults.contains(method.getName())) {
                            throw new IllegalStateException(method.getName() + " failed");
                        } else if (method.getName().equals("watchRoute")) {
                            routeMoved = (ValueProvider) arguments[1];
                        } else if (method.getName().equals("getRoutedDevice")) {
                            return routed;
                        }
                        try {
                            return method.invoke(reader, arguments);
                        } catch (InvocationTargetException e) {
                            // Unwrapping rethrows the reader's own exception instead of the
                            // reflection wrapper.
                            throw e.getCause();
                        }
                    });
                });
    }

    @Test
    public void engineAnswersNoInputOrFailsWhenTheSourceFails() throws Exception {
        // A throwing source start makes the engine's start fail with its own message.
        faults.add("start");
        try {
            engine().start();
            fail();
        } catch (Exception e) {
            assertEquals("PCM reader failed to start.", e.getMessage());
        }
        faults.clear();
        PcmCaptureEngine engine = engine();
        engine.start();
        // While the source start fails, captureOn(null) answers NoInput, and it still does once
        // recreate fails too. With a mic present, captureOn(mic) returns Failed carrying the
        // recreate exception.
        faults.add("start");
        assertSame(Bound.NoInput.INSTANCE, engine.captureOn(null));
        faults.add("recreate");
        assertSame(Bound.NoInput.INSTANCE, engine.captureOn(null));
        AudioDeviceInfo mic = device(TYPE_BUILTIN_MIC, 1);
        audio.setInputDevices(Collections.singletonList(mic));
        assertEquals("recreate failed", ((Bound.Failed) engine.captureOn(mic)).getError().getMessage());
    }

    @Test
    public void removingTheBluetoothHeadsetCaptureMovedOffLosesTheRouteOnce() throws Exception {
        AudioDeviceInfo usb = device(TYPE_USB_DEVICE, 9);
        AudioDeviceInfo headset = device(TYPE_BLUETOOTH_SCO, 7);
        AudioDeviceInfo mic = device(TYPE_BUILTIN_MIC, 8);
        audio.setInputDevices(Arrays.asList(usb, headset, mic));
        // Capture starts routed to usb; the route callback is then fired as routed moves to the
        // headset and then to the mic.
        routed = usb;
        engine().start();
        for (AudioDeviceInfo next : Arrays.asList(headset, mic)) {
            routed = next;
            routeMoved.invoke();
        }
        // Removing usb, no longer the routed device, emits nothing. Once the headset and the mic
        // are gone as well, exactly one RouteLost has been emitted.
        audio.removeInputDevice(usb, true);
        assertEquals(0, events.size());
        audio.removeInputDevice(headset, true);
        audio.removeInputDevice(mic, true);
        assertEquals(Collections.singletonList(CaptureEvent.RouteLost.INSTANCE), events);
    }
}
