package net.koroso.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.MapChannels;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startAnswersOnARegisteredChannel() {
        FlutterSide flutter = FlutterSide.start();
        assertEquals(Collections.singletonList(Collections.emptyList()), flutter.map(MapChannels.STYLE_API, "getLayerIds"));
        assertNotNull(flutter.activity.getResources().getDrawable(R.drawable.maplibre_logo_icon, null));
        assertNotNull(flutter.activity.getResources().getDrawable(R.drawable.maplibre_logo_helmet, null));
    }
}
