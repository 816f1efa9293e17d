// Stand-in for the Flutter engine's io.flutter.embedding.engine.FlutterJNI: log(message) is the
// engine's log call, which here writes to the Android log.
package io.flutter.embedding.engine;

import android.util.Log;

public final class FlutterJNI {
    private FlutterJNI() {
    }

    public static void log(String message) {
        Log.i("flutter", message);
    }
}
