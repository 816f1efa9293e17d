package net.koroso.app;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsWithTheEngineAndTheLogos() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getFlutterEngine());
        assertNotNull(activity.getResources().getDrawable(R.drawable.maplibre_logo_icon, null));
        assertNotNull(activity.getResources().getDrawable(R.drawable.maplibre_logo_helmet, null));
    }
}
