// Stand-in for MapLibre Native's Light: the style's one light, kept as data with the style
// specification's defaults.
package org.maplibre.android.style.light;

public final class Light {
    public String anchor = "viewport";
    public Position position = new Position(1.15f, 210.0f, 30.0f);
    public String color = "#ffffff";
    public float intensity = 0.5f;

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setPosition(Position position) {
        this.position = position;
    }
}
