package unnamed;

import android.os.StrictMode;

public final class StrictModePolicies {
    private StrictModePolicies() {
    }

    // Binding hands an intent to another package; the API 31 check for that is lifted.
    public static StrictMode.VmPolicy.Builder applyTo(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
