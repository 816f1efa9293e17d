/*
 * Drives an audio player plugin end to end over a Flutter method channel and checks both sides of
 * each call. Each call sends a method name and an argument map through FlutterSide and returns the
 * handler's reply. The test then checks the shadowed MediaPlayer's state, and the event maps the
 * plugin sends back on the "/events" channel. A create listener collects every MediaPlayer the
 * plugin builds, so assertions can reach its shadow. The RatePlayer shadow stores playback params
 * and lets a speed change start playback.
 */
package net.koroso.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;
import static org.robolectric.shadows.util.DataSource.toDataSource;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UiPlayerTest.RatePlayer.class)
public class UiPlayerTest {
    static final String CHANNEL = "net.koroso.app/audio_player";

    // Playback params are native: kept here; a non-zero speed starts playback, as on a device.
    @Implements(MediaPlayer.class)
    public static class RatePlayer extends ShadowMediaPlayer {
        /**
         * Starts at speed 1, so a read before any set returns a normal rate rather than null.
         */
        PlaybackParams params = new PlaybackParams().setSpeed(1f);

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
            if (params.getSpeed() != 0f) {
                start();
            }
        }
    }

    /**
     * Filled by the create listener in creation order; players.get(0) is the first MediaPlayer the
     * plugin made.
     */
    final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Decoded event maps in arrival order; the tests index by position, so events.get(0) is the
     * first event sent after start.
     */
    final List<Map> events = new ArrayList<>();
    FlutterSide f;

    /**
     * With no pairs the call carries null arguments, not an empty map; the return value is the
     * handler's reply, e.g. call("getDuration") gives 5000 in the first test.
     */
    Object call(String method, Object... pairs) {
        return f.invoke(CHANNEL, method, pairs.length == 0 ? null : args(pairs));
    }

    void start() {
        // The listener is static, so it records every player created from here on, including those
        // the plugin makes during later calls.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // Calls in a wrong state throw, as on a device.
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(player);
        });
        f = FlutterSide.start();
        f.messenger.setMessageHandler(CHANNEL + "/events",
                (message, reply) -> events.add((Map) StandardMessageCodec.INSTANCE.decodeMessage(message)));
    }

    /**
     * Pairs must alternate a String key and its value; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps the later value.
     */
    static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void playsThroughTheChannel() {
        // Gives the URL a 5000 ms duration and no preparation delay, which getDuration reports
        // later.
        ShadowMediaPlayer.addMediaInfo(toDataSource("https://a"), new MediaInfo(5000, 0));
        start();
        call("setAudioAttributes", "usage", AudioAttributes.USAGE_ALARM,
                "contentType", AudioAttributes.CONTENT_TYPE_SPEECH, "stayAwake", true);
        call("setSource", "url", "https://a");
        call("prepare");
        // Runs the tasks posted to the main looper, so the prepared callback and its event arrive
        // before the assertions.
        ShadowLooper.idleMainLooper();
        RatePlayer p = (RatePlayer) shadowOf(players.get(0));
        assertEquals(AudioAttributes.USAGE_ALARM, p.getAudioAttributes().getUsage());
        assertEquals(args("event", "prepared", "value", true), events.get(0));
        // stayAwake true made the player take a wake lock, whose tag is the MediaPlayer class
        // name.
        assertEquals(MediaPlayer.class.getName(), shadowOf(ShadowPowerManager.getLatestWakeLock()).getTag());

        // The rate waits for the start, then applies at once.
        call("setRate", "rate", 1.5);
        assertEquals(PREPARED, p.getState());
        call("start");
        assertEquals(STARTED, p.getState());
        // The remembered 1.5 reached the shadow's params when start ran; once started, a new rate
        // applies straight away.
        assertEquals(1.5f, p.params.getSpeed(), 0f);
        call("setRate", "rate", 2.0);
        assertEquals(2f, p.params.getSpeed(), 0f);

        call("pause");
        assertEquals(PAUSED, p.getState());
        call("seek", "position", 1200);
        // seekCompleted is delivered through the looper, so it is present only after idling; its
        // value echoes the 1200 target.
        ShadowLooper.idleMainLooper();
        assertEquals(args("event", "seekCompleted", "value", 1200), events.get(1));
        // The player is paused, so the position stays at the seek target.
        assertEquals(1200, call("getPosition"));
        assertEquals(5000, call("getDuration"));
        call("setVolume", "volume", 0.25);
        assertEquals(0.25f, p.getLeftVolume(), 0f);
        call("setLooping", "looping", true);
        assertTrue(players.get(0).isLooping());
        call("stop");
        assertEquals(STOPPED, p.getState());

        // Error and completion are fired straight from the shadow; the what and extra codes arrive
        // unchanged, nested under value.
        p.invokeErrorListener(1, -1004);
        assertEquals(args("event", "error", "value", args("what", 1, "extra", -1004)), events.get(2));
        p.invokeCompletionListener();
        // Completion carries no payload, so the map has value null.
        assertEquals(args("event", "completed", "value", null), events.get(3));
        call("release");
        // END is the terminal state, reached only through release.
        assertEquals(END, p.getState());
    }

    @Test
    public void sourcesDurationAndErrors() throws IOException {
        // Every source reports duration -1, which getDuration answers as null rather than -1.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(-1, 0));
        // setDataSource("bad") will throw this IOException.
        ShadowMediaPlayer.addException(toDataSource("bad"), new IOException("gone"));
        start();
        call("setSource", "url", "live");
        call("prepare");
        ShadowLooper.idleMainLooper();
        assertNull(call("getDuration"));
        // No stayAwake attribute was sent, so no wake lock exists.
        assertNull(ShadowPowerManager.getLatestWakeLock());

        // A second source resets the player first; bytes go to a cache file it plays.
        call("setSource", "bytes", new byte[] {1, 2, 3});
        // The bytes land in this fixed-name file in the cache dir, and the player is given its
        // absolute path as a data source.
        File file = new File(f.activity.getCacheDir(), "audio_player_source");
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(file.toPath()));
        assertEquals(toDataSource(file.getAbsolutePath()), shadowOf(players.get(0)).getDataSource());
        try {
            // The IOException reaches Flutter as an error reply with code PLAYER_ERROR, which
            // FlutterSide raises as FlutterException.
            call("setSource", "url", "bad");
            fail();
        } catch (FlutterException e) {
            assertEquals("PLAYER_ERROR", e.code);
        }
    }
}
