/*
 * Method calls arrive through register, which binds a new handler to CHANNEL. onMethodCall
 * switches on the method name and forwards each call to the player that player() makes on demand.
 * The player and config fields are set together and cleared together on release. config also
 * carries the playing flag and playback rate that the start, pause, stop and setRate cases share.
 * Any IOException or RuntimeException thrown inside a case is turned into a PLAYER_ERROR reply.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The audio player's channel: one player (SharedHolder kind 15), made on the first call that
 * needs it and again after release, driven by method name. The player's events go out on
 * CHANNEL + "/events" (see PlayerConfig.report).
 */
public final class AudioPlayerHandler implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "net.koroso.app/audio_player";

    public final Context context;
    public final BasicMessageChannel<Object> events;
    /**
     * Null whenever player is null. This handler sets its playing flag only in the start, pause
     * and stop cases, after the player call returns.
     */
    public PlayerConfig config;
    public SharedHolder player;

    public AudioPlayerHandler(Context context, BinaryMessenger messenger) {
        this.context = context;
        this.events = new BasicMessageChannel<>(messenger, CHANNEL + "/events", StandardMessageCodec.INSTANCE);
    }

    public static void register(Context context, BinaryMessenger messenger) {
        new MethodChannel(messenger, CHANNEL).setMethodCallHandler(new AudioPlayerHandler(context, messenger));
    }

    /**
     * Every case but release goes through here. So the first call after construction or after
     * release builds a player with media usage, music content and no wake hold, and earlier
     * attributes and rate are not carried over.
     */
    public SharedHolder player() {
        if (player == null) {
            config = new PlayerConfig(this, new AudioConfig(AudioAttributes.USAGE_MEDIA,
                    AudioAttributes.CONTENT_TYPE_MUSIC, false));
            player = new SharedHolder(config);
        }
        return player;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            switch (call.method) {
                case "setAudioAttributes": {
                    SharedHolder player = player();
                    // A missing usage or contentType falls back to media or music. stayAwake is
                    // true only for an exact Boolean.TRUE, so a missing value gives false. The
                    // player is made first, so on a fresh handler this call builds one with the
                    // defaults and then replaces them.
                    Number usage = call.argument("usage");
                    Number contentType = call.argument("contentType");
                    AudioConfig audioConfig = new AudioConfig(
                            usage == null ? AudioAttributes.USAGE_MEDIA : usage.intValue(),
                            contentType == null ? AudioAttributes.CONTENT_TYPE_MUSIC : contentType.intValue(),
                            Boolean.TRUE.equals(call.argument("stayAwake")));
                    player.setAudioAttributes2(audioConfig);
                    result.success(null);
                    return;
                }
                case "setSource": {
                    // A URL or path is played as is; bytes are written to the player's cache file
                    // first, replacing the bytes of an earlier source.
                    String path = call.argument("url");
                    byte[] bytes = call.argument("bytes");
                    // When both url and bytes are sent, bytes win and the url is dropped. The
                    // cache file name is fixed, and opening it can throw an IOException that ends
                    // in PLAYER_ERROR.
                    if (bytes != null) {
                        File file = new File(context.getCacheDir(), "audio_player_source");
                        SharedHolder source = new SharedHolder(new PlayerSource(
                                new ConfigHolder(new ByteArrayInputStream(bytes), new FileOutputStream(file))));
                        source.getTrackState().writeFrom(source.getPlayerState());
                        path = file.getAbsolutePath();
                    }
                    player().applyDataSource(new DataSourceSetter(path));
                    result.success(null);
                    return;
                }
                case "prepare":
                    player().prepareAsync2();
                    result.success(null);
                    return;
                case "start":
                    player().start();
                    // Set only after start returns, so a start that throws leaves the flag as it
                    // was.
                    config.playing = true;
                    result.success(null);
                    return;
                case "pause":
                    player().pause();
                    config.playing = false;
                    result.success(null);
                    return;
                case "stop":
                    player().stop();
                    config.playing = false;
                    result.success(null);
                    return;
                case "seek":
                    // A missing position casts null and throws NullPointerException on intValue,
                    // which the catch turns into PLAYER_ERROR. Missing volume and rate arguments
                    // fail the same way.
                    player().seekTo2(((Number) call.argument("position")).intValue());
                    result.success(null);
                    return;
                case "setVolume": {
                    float volume = ((Number) call.argument("volume")).floatValue();
                    // One volume for both channels: 0.5 gives left 0.5 and right 0.5.
                    player().setVolume2(volume, volume);
                    result.success(null);
                    return;
                }
                case "setLooping":
                    player().setLooping2(Boolean.TRUE.equals(call.argument("looping")));
                    result.success(null);
                    return;
                case "setRate": {
                    // The rate is kept for the next start; a playing player takes it now.
                    SharedHolder player = player();
                    config.playbackRate = ((Number) call.argument("rate")).floatValue();
                    // Example: rate 1.5 sent while paused is stored in config, but setSpeed2 is
                    // not called.
                    if (config.playing) {
                        player.setSpeed2(config.playbackRate);
                    }
                    result.success(null);
                    return;
                }
                case "getDuration":
                    result.success(player().getDuration());
                    return;
                case "getPosition":
                    result.success(player().getPosition());
                    return;
                case "release":
                    // Release with no player is a no-op that still replies success.
                    if (player != null) {
                        player.release();
                        player = null;
                        config = null;
                    }
                    result.success(null);
                    return;
                default:
                    result.notImplemented();
            }
        } catch (IOException | RuntimeException e) {
            result.error("PLAYER_ERROR", e.toString(), null);
        }
    }
}
