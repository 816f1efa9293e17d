package com.selrinor.record.record.util;

import java.io.File;

public final class Utils {
    public static final Utils INSTANCE = new Utils();

    private Utils() {
    }

    /** Deletes the file at path, if there is a path and a file. */
    public final void deleteFile(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
