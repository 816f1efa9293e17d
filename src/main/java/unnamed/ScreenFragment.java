package unnamed;

import android.app.SharedElementCallback;

/**
 * A fragment taking part in a transition, with the shared element callback of its enter
 * transition (null when it has none).
 */
public final class ScreenFragment {
    public SharedElementCallback enterTransitionCallback;

    public SharedElementCallback getEnterTransitionCallback() {
        return enterTransitionCallback;
    }
}
