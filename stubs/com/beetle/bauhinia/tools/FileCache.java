// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.tools;

import java.io.File;

/** Where the SDK caches downloaded files: the stand-in downloads nothing, so the folder is not kept. */
public class FileCache {
    private static final FileCache instance = new FileCache();

    public static FileCache getInstance() {
        return instance;
    }

    public void setDir(File dir) {
    }
}
