// Stands in for the HTTP request library's plug-in: the installed OkHttp client and logging flags.
package i.f.i;

import okhttp3.OkHttpClient;

public final class p {

    private static OkHttpClient client;
    private static boolean debug, segment;

    public static void m(OkHttpClient c) {
        client = c;
    }

    public static void p(boolean isDebug, boolean isSegment) {
        debug = isDebug;
        segment = isSegment;
    }

    public static OkHttpClient getClient() {
        return client;
    }
}
