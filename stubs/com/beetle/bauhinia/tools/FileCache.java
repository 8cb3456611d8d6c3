// Stand-in for the GoBelieve IM SDK (com.beetle, customised; not served by any registry).
package com.beetle.bauhinia.tools;

import java.io.File;

/** Where the SDK caches downloaded files. */
public class FileCache {
    private static final FileCache instance = new FileCache();
    private File dir;

    public static FileCache getInstance() {
        return instance;
    }

    public void setDir(File dir) {
        this.dir = dir;
    }
}
