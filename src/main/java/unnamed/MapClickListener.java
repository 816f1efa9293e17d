package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Sends every click to a MapClickHandler built from the same context and map.
 */
public final class MapClickListener implements android.view.View.OnClickListener {
    public final MapClickHandler delegate;

    public MapClickListener(Context context, org.maplibre.android.maps.e mapboxMap) {
        this.delegate = new MapClickHandler(context, mapboxMap);
        MapSettings settings = mapboxMap.b;
    }

    @Override
    public final void onClick(View view) {
        this.delegate.onClick(view);
    }
}
