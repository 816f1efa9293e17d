package unnamed;

import io.flutter.embedding.android.FlutterFragmentActivity;

/**
 * The activity that hosts the fragments, as their manager sees it.
 */
public final class HostActivity {
    public final FlutterFragmentActivity activity;

    public HostActivity(FlutterFragmentActivity activity) {
        this.activity = activity;
    }

    public void invalidateMenu() {
        activity.invalidateOptionsMenu();
    }
}
