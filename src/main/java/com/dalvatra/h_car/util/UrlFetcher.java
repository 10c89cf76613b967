/*
 * Performs one blocking GET of a fixed URL with OkHttp and returns the body text.
 */
package com.dalvatra.h_car.util;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class UrlFetcher {

    private String url;
    private OkHttpClient client;
    private String result = null;

    public UrlFetcher(String url) {
        this.url = url;
        client = new OkHttpClient();
    }

    /**
     * Runs synchronously, so on Android it must be called off the main thread. Returns null on
     * IOException; otherwise the body string is returned whatever the HTTP status.
     */
    public String fetch() {
        Request request = new Request.Builder().url(url).build();

        try {
            Response response = client.newCall(request).execute();
            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }
}
