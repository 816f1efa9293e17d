// Stand-in for MapLibre Native's LoggerDefinition: where the map's log lines go; Logger holds the
// one in use.
package org.maplibre.android.log;

public interface LoggerDefinition {
    void e(String tag, String msg);
}
