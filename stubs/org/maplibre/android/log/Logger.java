// Stand-in for MapLibre Native's Logger: the map's log lines go to the installed definition when
// their level is at or above the verbosity (Android's levels: 2 verbose to 6 error, 99 none).
package org.maplibre.android.log;

import android.util.Log;

public final class Logger {
    public static final int ERROR = Log.ERROR;
    public static final int NONE = 99;

    private static final LoggerDefinition DEFAULT = new LoggerDefinition() {
        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }
    };

    private static volatile LoggerDefinition logger = DEFAULT;
    private static int logLevel = Log.VERBOSE;

    public static void setLoggerDefinition(LoggerDefinition loggerDefinition) {
        logger = loggerDefinition;
    }

    public static void setVerbosity(int level) {
        logLevel = level;
    }

    public static void e(String tag, String msg) {
        if (logLevel <= ERROR) {
            logger.e(tag, msg);
        }
    }
}
