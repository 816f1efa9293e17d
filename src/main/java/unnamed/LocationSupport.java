package unnamed;

import android.content.Context;

/** A location engine the map can use in place of the platform one. */
public interface LocationSupport {
    LocationEngine createEngine(Context context);
}
