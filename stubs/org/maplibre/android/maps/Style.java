// Stand-in for MapLibre Native's Style under its own name; the data and the short-named members
// are in k.
package org.maplibre.android.maps;

import org.maplibre.android.style.sources.Source;

public final class Style extends k {
    public Style(String styleString) {
        super(styleString);
    }

    public Source getSource(String id) {
        return m(id);
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
