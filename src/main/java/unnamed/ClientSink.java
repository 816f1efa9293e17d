package unnamed;

import org.maplibre.android.module.http.HttpRequestUtil;

/**
 * Hands each newly built client to the map's HTTP layer, which sends the map's requests through
 * it from then on.
 */
public final class ClientSink {
    public final void accept(HttpClient client) {
        HttpRequestUtil.setOkHttpClient(client.client);
    }
}
