// Stand-in for the Flutter engine's io.flutter.embedding.engine.FlutterEngine: no Dart VM, only
// the messenger that joins the Flutter side and the host's channels in process.
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
