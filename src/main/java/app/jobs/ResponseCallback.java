/*
 * Network callback carrying the HttpClient that RequestTask executes, plus a mutable json field
 * that starts null.
 */
package app.jobs;

import org.json.JSONObject;

import network.HttpClient;
import network.NetworkCallbacks;

public final class ResponseCallback implements NetworkCallbacks.Callback {
    public final HttpClient httpClient;
    public JSONObject json;

    public ResponseCallback(HttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
