/*
 * Boots MainActivity under Robolectric through its full setup lifecycle, then prints the name of
 * each channel its Flutter engine's DartExecutor reports.
 */
package net.koroso.app;

import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start under Robolectric (README): launches MainActivity and prints its channels. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("MainActivity started; channels registered on the engine's messenger:");
        // The TreeSet sorts the names and drops repeats, so the printout has a stable order from
        // run to run.
        for (String channel : new TreeSet<>(activity.getFlutterEngine().getDartExecutor().channels())) {
            System.out.println("  " + channel);
        }
    }
}
