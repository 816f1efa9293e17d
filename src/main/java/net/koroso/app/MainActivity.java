/*
 * Wires native handlers into the Flutter engine. The base activity configures the engine first,
 * then four registrations attach to the same binary messenger of the engine's Dart executor, and
 * only the map registration's handler is kept.
 */
package net.koroso.app;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

/** The launcher activity: registers the app's plugins on the engine's messenger. */
public class MainActivity extends FlutterFragmentActivity {
    public unnamed.ChannelHandlerImpl mapApi;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        com.selrinor.record.RecordPlugin.register(this, flutterEngine.getDartExecutor().getBinaryMessenger());
        unnamed.AudioPlayerHandler.register(this, flutterEngine.getDartExecutor().getBinaryMessenger());
        // The returned map handler stays reachable through the public mapApi field.
        mapApi = unnamed.MapChannels.register(this, flutterEngine.getDartExecutor().getBinaryMessenger());
        unnamed.OfflineChannel.register(this, flutterEngine.getDartExecutor().getBinaryMessenger());
    }
}
