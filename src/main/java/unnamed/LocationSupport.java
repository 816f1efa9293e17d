package unnamed;

import android.content.Context;

import org.maplibre.android.location.engine.LocationEngineImpl;

/** A location engine the map can use in place of the platform one. */
public interface LocationSupport {
    LocationEngineImpl<Object> createEngine(Context context);
}
