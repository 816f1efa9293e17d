/*
 * Exercises the reply path between the Flutter side and the map host APIs, running the engine
 * under Robolectric. FlutterSide.start brings up the activity. Each test then sends encoded
 * messages on named channels and decodes the answers with MapLibreMapFlutterApi.CODEC. Error
 * replies are checked as three-element lists of code, message and details, and waiting calls are
 * checked for sharing one outcome. OnceResult is checked for answering at most once, and every
 * codec value is round-tripped through encode and decode and also read from hand-written bytes
 * with StandardValueCodec.
 */
package net.koroso.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class MapReplyCodecTest {
    /**
     * A successful void reply is a one-element list holding null, so this is what calls without a
     * return value answer.
     */
    private static final List NULL = Collections.singletonList(null);

    /**
     * Decodes the bytes an answer carried with the same codec the host used to encode them.
     */
    private static Object decode(FlutterSide.Answer answer) {
        return MapLibreMapFlutterApi.CODEC.decodeMessage(answer.raw());
    }

    @Test
    public void taskErrorsBecomeCodeMessageDetails() {
        FlutterSide flutter = FlutterSide.start();
        // A CodedException goes out as it is (ResultReplyForwarder).
        assertEquals(Arrays.asList("LAYER_NOT_FOUND", "Layer 'none' not found.", null), flutter.map(MapChannels.STYLE_API, "getFilter", "none"));
        // Any other throwable: class name, text, cause and stack trace (ResultReplyHandler).
        List error = flutter.map(MapChannels.STYLE_API, "setStyle", "{\"version\" 8}");
        assertEquals("JsonSyntaxException", error.get(0));
        assertTrue((String) error.get(1), ((String) error.get(1)).startsWith("com.google.gson.JsonSyntaxException: "));
        String details = (String) error.get(2);
        assertTrue(details, details.startsWith("Cause: com.google.gson.stream.MalformedJsonException"));
        // The details must keep frames from inside the task that parsed the argument, not only the
        // outer handler.
        assertTrue(details, details.contains(", Stacktrace: com.google.gson.JsonSyntaxException") && details.contains("at unnamed.TextArgumentTask.invoke"));
    }

    @Test
    public void waitingCallsShareOneOutcomeAndNoMapIsNotReady() {
        FlutterSide flutter = FlutterSide.start();
        String wait = MapChannels.channelName(MapChannels.HOST_API, "waitForMap");
        // Both waitForMap calls are sent before either is answered. The second finds the map and
        // answers at once, and the first ends with the same void reply.
        FlutterSide.Answer first = flutter.sendRaw(wait, MapLibreMapFlutterApi.CODEC.encodeMessage(Collections.emptyList()));
        FlutterSide.Answer second = flutter.sendRaw(wait, MapLibreMapFlutterApi.CODEC.encodeMessage(Collections.emptyList()));
        // The first call is still open when checked here, yet its decoded answer, read afterwards,
        // equals the second's.
        assertFalse(first.done());
        assertEquals(NULL, decode(first));
        assertTrue(second.done());
        assertEquals(NULL, decode(second));
        // Both answers drained the controller's pending list; a result left in it would still be
        // waiting.
        assertTrue(flutter.activity.mapApi.pendingResults.isEmpty());

        // A host API whose controller has no map answers MAP_NOT_READY, to every waiting call too.
        ChannelHandlerImpl noMap = new ChannelHandlerImpl(new MapController(flutter.activity, null));
        new BasicMessageChannel(flutter.activity.getFlutterEngine().getDartExecutor(), "test.wait", MapLibreMapFlutterApi.CODEC).setMessageHandler(new ChannelMessageHandler(noMap, 10));
        new BasicMessageChannel(flutter.activity.getFlutterEngine().getDartExecutor(), "test.zoom", MapLibreMapFlutterApi.CODEC).setMessageHandler(new ChannelMessageHandler(noMap, 23));
        List notReady = Arrays.asList("MAP_NOT_READY", "Map is not ready (activity may have been recreated)", null);
        first = flutter.sendRaw("test.wait", MapLibreMapFlutterApi.CODEC.encodeMessage(Collections.emptyList()));
        second = flutter.sendRaw("test.wait", MapLibreMapFlutterApi.CODEC.encodeMessage(Collections.emptyList()));
        assertEquals(notReady, decode(first));
        assertEquals(notReady, decode(second));
        assertTrue(noMap.pendingResults.isEmpty());
        // CallReplyHandler's error reply.
        assertEquals(notReady, flutter.send("test.zoom", MapLibreMapFlutterApi.CODEC, Arrays.asList(18.0, 2.0)));
    }

    /**
     * Unwraps the single Kotlin Result the callback received: the value on success, or "code:
     * message" taken from the CodedException on failure.
     */
    private static Object outcome(List<Object> got) {
        assertEquals(1, got.size());
        Object value = ((Result) got.get(0)).unbox_impl();
        Throwable error = Result.exceptionOrNull_impl(value);
        return error == null ? value : ((CodedException) error).code + ": " + ((CodedException) error).message;
    }

    @Test
    public void onceResultAnswersOnce() {
        List<Object> got = new ArrayList<>();
        // The second argument converts a success value before it is handed on, so 1 arrives as
        // "seen 1".
        OnceResult result = new OnceResult(got::add, value -> "seen " + value);
        result.success(1);
        // Only the first answer counts; this success and the error after it are dropped.
        result.success(2);
        result.error("E", "late", null);
        assertEquals("seen 1", outcome(got));

        got.clear();
        result = new OnceResult(got::add, value -> value);
        try {
            // A null code makes error throw NullPointerException before anything is sent, so the
            // result stays open for notImplemented.
            result.error(null, "no code", null);
        } catch (NullPointerException expected) {
        }
        assertTrue(got.isEmpty());
        result.notImplemented();
        result.success(3);
        // notImplemented answers with the code notImplemented, and the success(3) that follows is
        // dropped.
        assertEquals("notImplemented: Not implemented on Android.", outcome(got));

        got.clear();
        // When the converter throws, the failure is sent as code "error" with the exception's
        // message.
        new OnceResult(got::add, value -> {
            throw new IllegalStateException("cannot convert");
        }).success(4);
        assertEquals("error: cannot convert", outcome(got));

        // A task that throws after it has answered does not answer again.
        got.clear();
        // runWithResultStatic catches the task's exception, but success(5) has already answered,
        // so the one answer stays 5.
        ChannelHandlerImpl.runWithResultStatic(new OnceResult(got::add, value -> value), r -> {
            ((OnceResult) r).success(5);
            throw new IllegalStateException("after");
        });
        assertEquals(5, outcome(got));
    }

    @Test
    public void everyCodecValueSurvivesWriteAndRead() {
        GeoPoint p = new GeoPoint(1.5, -2.0);
        ScreenPoint size = new ScreenPoint(3.0, 4.0);
        GeoPoint q = new GeoPoint(0.0, 1.0);
        GeoBounds state = new GeoBounds(p, new GeoPoint(5.0, 6.0));
        Padding rect = new Padding(1.0, 2.0, 3.0, 4.0);
        CameraPositionValue data = new CameraPositionValue(2.0, p, 0.5, 9.0);
        Range range = new Range(1.0, null);
        ViewState view = new ViewState(1L, 2L, null, true, false, 3L);
        ToolSettings tools = new ToolSettings(4L, Direction.VALUE_1, 5L, true, 6L, null);
        ProjectSettings project = new ProjectSettings(true, new StateChange(state), "label", range, false, true, null, false, true,
                ZoomMode.VALUE_1, true, false, null, ToolType.VALUE_1, PhaseType.VALUE_1, view, true, HandleType.VALUE_1, size,
                HandleType.VALUE_0, null, false, HandleType.VALUE_1, size, 7L, tools, Anchor.VALUE_1, 8L, true, null, false);
        List<Object> all = Arrays.asList(EventType.VALUE_1, Easing.VALUE_1, ToolType.VALUE_1, PhaseType.VALUE_1,
                HandleType.VALUE_1, ZoomMode.VALUE_1, Direction.VALUE_1, Anchor.VALUE_1,
                new FeatureEvent(EventType.VALUE_1, 0.5, 1L, 2L, 3L, "a", null, Arrays.asList(1L, "x")), p, state,
                new ImageCorners(p, q, state.northeast, new GeoPoint(7.0, 8.0)), size, rect, data, new NewCameraPosition(data),
                new PointChange(p), new RectChange(state, rect), new NewLatLngZoom(p, 7.0), new ScrollBy(1.0, 2.0), new ZoomBy(2.0, size),
                new ZoomIn(), new ZoomOut(), new ZoomTo(90.0), new BearingTo(3.0), new TiltTo(0.5), new StateChange(state), range, view,
                tools, project, new ProjectEntry("n", project, data, true, 9L, false), new ParamTypeA(10L, p, 1.0, null, 2.0, 3.0, 4.0),
                new CurveSegment(1.0, 2.0, 3.0, 4.0, null, 6.0, 11L), new AreaSelection(12L, p, 1.0, 2.0, null, 4.0, 5.0),
                new ImageRequest("t", size, p, "l"), new PgFeatureDrag(13L, size, p, q, state.northeast, "drag"));
        // Equality after the round trip needs equals on every value class and a matching read for
        // each written type, including nested values and nulls.
        Object back = MapLibreMapFlutterApi.CODEC.decodeMessage(MapLibreMapFlutterApi.CODEC.encodeMessage(all));
        assertEquals(all, back);

        // As Flutter's side writes them, the id first: [id, point or origin, the doubles].
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        // Each record is one type byte followed by its field list written by the standard codec;
        // the nulls are the absent point and optional doubles.
        wire.write(161);
        StandardMessageCodec.INSTANCE.writeValue(wire, Arrays.asList(10L, null, 1.0, null, 2.0, 3.0, 4.0));
        wire.write(163);
        StandardMessageCodec.INSTANCE.writeValue(wire, Arrays.asList(12L, null, 1.0, 2.0, null, 4.0, 5.0));
        // The reader here takes the bytes written above in little-endian order.
        ByteBuffer read = ByteBuffer.wrap(wire.toByteArray()).order(ByteOrder.LITTLE_ENDIAN);
        StandardValueCodec codec = new StandardValueCodec();
        // The two reads consume the records in order, and a null point must come back as null.
        assertEquals(new ParamTypeA(10L, null, 1.0, null, 2.0, 3.0, 4.0), codec.readValue(read));
        assertEquals(new AreaSelection(12L, null, 1.0, 2.0, null, 4.0, 5.0), codec.readValue(read));
    }
}
