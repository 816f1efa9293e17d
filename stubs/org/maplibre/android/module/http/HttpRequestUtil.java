// Stand-in for MapLibre Native's HTTP layer (org.maplibre.android.module.http): it keeps the
// OkHttp client the app sets and sends the map's resource requests through it.
package org.maplibre.android.module.http;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class HttpRequestUtil {
    private static OkHttpClient client;

    private HttpRequestUtil() {
    }

    public static synchronized void setOkHttpClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    // The client set last; a plain OkHttp client until the app sets one.
    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Sends a GET request for one of the map's resources. The caller closes the response.
     */
    public static Response execute(String url) throws IOException {
        return getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }
}
