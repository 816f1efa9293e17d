/*
 * Adapts a view click listener to a MapClickHandler, built once from the context and map in the
 * constructor; each click is passed straight through to it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.maplibre.android.maps.MapLibreMap;
import org.maplibre.android.maps.UiSettings;

public final class MapClickListener implements android.view.View.OnClickListener {
    public final MapClickHandler delegate;

    public MapClickListener(Context context, MapLibreMap map) {
        this.delegate = new MapClickHandler(context, map);
        UiSettings settings = map.uiSettings;
    }

    @Override
    public final void onClick(View view) {
        this.delegate.onClick(view);
    }
}
