// Stand-in for the url_launcher plugin's io.flutter.plugins.urllauncher.UrlLauncherApi (another
// Flutter plugin, not served): the companion's codec, as the app calls it.
package io.flutter.plugins.urllauncher;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public interface UrlLauncherApi {
    final class Companion {
        // The plugin's message codec.
        public static MessageCodec getCodec() {
            return new StandardMessageCodec();
        }
    }
}
