// Stands in for the HTTP request library's plug-in: response cache folder, size, mode and excluded keys.
package i;

import i.f.b.b;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class e_2 {

    private static File cacheDir;
    private static long maxSize;
    private static b mode;
    private static List<String> excludedKeys;

    /**
     * This stub only records the settings; the request library builds a response cache from them.
     */
    public static void h(File dir, long size, b cacheMode) {
        cacheDir = dir;
        maxSize = size;
        mode = cacheMode;
    }

    public static void j(String... keys) {
        excludedKeys = Arrays.asList(keys);
    }

    public static File getCacheDir() {
        return cacheDir;
    }

    public static long getMaxSize() {
        return maxSize;
    }

    public static b getMode() {
        return mode;
    }

    public static List<String> getExcludedKeys() {
        return excludedKeys;
    }
}
