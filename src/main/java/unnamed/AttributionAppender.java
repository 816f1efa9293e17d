package unnamed;

import android.location.Location;

public final class AttributionAppender {
    public static final ApiFeature[] features = {new ApiFeature("CLIENT_TELEMETRY", 1L)};

    private static final long TWO_MINUTES = 120000L;

    /**
     * Whether location should replace currentBest: a fix more than two minutes newer always wins and
     * one more than two minutes older never does; otherwise the more accurate one wins, a newer one
     * of equal accuracy wins, and a newer, slightly less accurate one wins when it comes from the
     * same provider.
     */
    public static boolean isBetterLocation(Location location, Location currentBest) {
        if (currentBest == null) {
            return true;
        }
        long timeDelta = location.getTime() - currentBest.getTime();
        boolean significantlyNewer = timeDelta > TWO_MINUTES;
        boolean significantlyOlder = timeDelta < -TWO_MINUTES;
        boolean newer = timeDelta > 0;
        if (significantlyNewer) {
            return true;
        }
        if (significantlyOlder) {
            return false;
        }
        int accuracyDelta = (int) (location.getAccuracy() - currentBest.getAccuracy());
        boolean lessAccurate = accuracyDelta > 0;
        boolean moreAccurate = accuracyDelta < 0;
        boolean significantlyLessAccurate = accuracyDelta > 200;
        boolean sameProvider = location.getProvider() == null
                ? currentBest.getProvider() == null
                : location.getProvider().equals(currentBest.getProvider());
        if (moreAccurate) {
            return true;
        }
        if (newer && !lessAccurate) {
            return true;
        }
        return newer && !significantlyLessAccurate && sameProvider;
    }
}
