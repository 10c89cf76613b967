/*
 * Sends the search text as a GET query through the activity's shared client, stores the body in
 * activity.result and logs it under the tag "test". Uri.encode escapes spaces and reserved
 * characters so the text stays one parameter. A successful status sends -1 for parsing; an
 * IOException only prints its trace.
 */
package com.dalvatra.h_car.activity;

import android.net.Uri;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class SearchRequestTask implements Runnable {
    final SearchResultActivity activity;
    final String query;

    SearchRequestTask(SearchResultActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void run() {
        Request request = new Request.Builder()
                .url("http://app.carrental.example/api.php?ajax_action=search_car&string=" + Uri.encode(query))
                .build();
        try {
            Response response = activity.client.newCall(request).execute();
            activity.result = response.body().string();
            Log.d("test", activity.result);
            //请求成功后解析
            if (response.isSuccessful()) {
                activity.handler.sendEmptyMessage(-1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
