/*
 * Background task that posts the stored phone, token and type as a form to the car list endpoint
 * and stores the raw response text in the home fragment's jsonData. On a successful status it
 * sends MSG_LOAD_CARS to the fragment's handler, tagged with the page index it was created for. A
 * network failure instead posts a toast task to the same handler, so the toast is shown on the
 * handler's thread, not on this worker.
 */
package com.dalvatra.h_car.collection;

import android.os.Message;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.ToastTask;

import java.io.IOException;

class CarListLoader implements Runnable {
    final HomeFragment home;
    final int position;

    CarListLoader(HomeFragment home, int position) {
        this.home = home;
        this.position = position;
    }

    @Override
    public void run() {
        String remoteTell = PreferenceUtils.getString(home.context, "phone");
        String remoteToken = PreferenceUtils.getString(home.context, "token");
        String remoteType = PreferenceUtils.getString(home.context, "type");

        // 将参数转换成请求体
        RequestBody formBody = new FormEncodingBuilder()
                .add("type", remoteType)
                .add("value", remoteTell)
                .add("token", remoteToken)
                .build();

        // 构建Request对象。添加请求体
        Request request = new Request.Builder()
                .url("https://app.luxcar.example/api.php?ajax_action=list_cars")
                .post(formBody)
                .build();

        try {
            // OkHttp's execute() blocks until the response arrives, so run() belongs on a worker
            // thread.
            Response response = home.httpClient.newCall(request).execute();
            home.jsonData = response.body().string();

            if (response.isSuccessful()) {
                Message msg = new Message();
                msg.what = HomeFragment.MSG_LOAD_CARS;
                // The page index goes in msg.obj as a boxed Integer; the receiver has to cast it
                // back.
                msg.obj = position;
                home.messageHandler.sendMessage(msg);
            }

        } catch (IOException e) {
            e.printStackTrace();
            home.messageHandler.post(new ToastTask(home.context, R.string.check_netword));
        }
    }
}
