/*
 * Sends map-click events from the platform side to Dart over a Pigeon BasicMessageChannel. The
 * channel name gets "." plus the suffix only when the suffix is non-empty, so suffix "1" gives
 * "...mapOnMapClick.1".
 */
package unnamed;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;

public final class MapLibreMapFlutterApi {
    public static final PigeonCodec CODEC;
    public final BinaryMessenger messenger;
    public final String channelSuffix;

    static {
        FactorySupplier factorySupplier = new FactorySupplier(5);
        CODEC = new PigeonCodec(factorySupplier);
    }

    public MapLibreMapFlutterApi(BinaryMessenger binaryMessenger, String channelSuffix) {
        // getClass makes a null messenger or suffix throw NullPointerException here.
        binaryMessenger.getClass();
        channelSuffix.getClass();
        this.messenger = binaryMessenger;
        this.channelSuffix = channelSuffix;
    }

    public final void sendOnMapClick(ScreenPoint resultData, GeoPoint clickPosition) {
        String channelName = "dev.flutter.pigeon.maplibre_gl.MapLibreMapFlutterApi.mapOnMapClick" + (this.channelSuffix.length() > 0 ? "." + this.channelSuffix : "");
        // A new channel is built for each call; the point and position travel as a two-element
        // list, and replies go to an ErrorAdapter built with the channel name.
        new BasicMessageChannel(this.messenger, channelName, ObjectsUtil.messageCodec()).send(Lists.listOf(resultData, clickPosition), new ErrorAdapter(channelName, 10));
    }
}
