/*
 * Drives the started app through FlutterSide's channels and checks that its map and offline
 * channels answer. It also checks that a failing or malformed call still gets a reply and that the
 * channel keeps serving calls afterwards.
 */
package net.koroso.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.flutter.plugin.common.FlutterException;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MapChannels;
import unnamed.MapLibreMapFlutterApi;
import unnamed.OfflineChannel;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startAnswersOnARegisteredChannel() {
        FlutterSide flutter = FlutterSide.start();
        // A successful reply is a one-element list, and here its value is the started style's
        // layer ids, which hold just one layer.
        assertEquals(Collections.singletonList(Collections.singletonList("mapbox-location-accuracy-layer")), flutter.map(MapChannels.STYLE_API, "getLayerIds"));
        assertNotNull(flutter.activity.getResources().getDrawable(R.drawable.maplibre_logo_icon, null));
        assertNotNull(flutter.activity.getResources().getDrawable(R.drawable.maplibre_logo_helmet, null));
    }

    @Test
    public void aHandlerThatThrowsIsAnsweredAndTheChannelGoesOn() {
        FlutterSide flutter = FlutterSide.start();
        try {
            // The string id makes the handler throw a ClassCastException. It returns as an error
            // envelope with code "error" instead of escaping, and listRegions still answers
            // afterwards.
            flutter.invoke(OfflineChannel.CHANNEL, "regionStatus", Collections.singletonMap("id", "seven"));
            fail("no error envelope");
        } catch (FlutterException e) {
            assertEquals("error", e.code);
            assertTrue(((String) e.details).contains("ClassCastException"));
        }
        assertEquals(Collections.emptyList(), flutter.invoke(OfflineChannel.CHANNEL, "listRegions", null));

        String getFilter = MapChannels.channelName(MapChannels.STYLE_API, "getFilter");
        // A payload that is not a list gets a null reply, yet the next well-formed getFilter still
        // gets its LAYER_NOT_FOUND error.
        assertNull(flutter.send(getFilter, MapLibreMapFlutterApi.CODEC, "not a list"));
        assertEquals("LAYER_NOT_FOUND", flutter.map(MapChannels.STYLE_API, "getFilter", "none").get(0));
    }
}
