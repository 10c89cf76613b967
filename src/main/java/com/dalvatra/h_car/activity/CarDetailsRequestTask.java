/*
 * Posts the car id and the stored login fields as a form to the detail endpoint. execute() blocks
 * until the reply arrives, so run() belongs on a worker thread. The body text is written to
 * activity.detailsJson, and message 1 tells CarDetailsHandler to parse it on the handler's thread.
 */
package com.dalvatra.h_car.activity;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.ToastTask;

import java.io.IOException;

class CarDetailsRequestTask implements Runnable {
    final CarDetailsActivity activity;
    final String carId;

    CarDetailsRequestTask(CarDetailsActivity activity, String carId) {
        this.activity = activity;
        this.carId = carId;
    }

    @Override
    public void run() {
        OkHttpClient client = new OkHttpClient();

        //读取登录信息
        String phone = PreferenceUtils.getString(activity, "phone");
        // These values come from PreferenceUtils and go into the form as auth_type, auth_value and
        // auth_token.
        String token = PreferenceUtils.getString(activity, "token");
        String type = PreferenceUtils.getString(activity, "type");

        //获取登录信息及车辆详情的请求体构建
        RequestBody carDeReqBody = new FormEncodingBuilder()
                .add("car_id", carId)
                .add("auth_type", type)
                .add("auth_value", phone)
                .add("auth_token", token)
                .add("uid", PreferenceUtils.getString(activity, "uid"))
                .build();
        Request request = new Request.Builder()
                .url("https://app.carrental.example/api.php?ajax_action=list_car_detail")
                .post(carDeReqBody)
                .build();
        try {
            Response response = client.newCall(request).execute();
            // detailsJson is overwritten even for an unsuccessful status, but message 1 is sent
            // only when isSuccessful() holds, so a failed reply is never parsed.
            activity.detailsJson = response.body().string();
            if (response.isSuccessful()) {
                activity.handler.sendEmptyMessage(1);
            }
        } catch (IOException e) {
            // On IOException no message is sent: the network warning shows, and carDetails is
            // unchanged.
            e.printStackTrace();
            // ToastTask goes through runOnUiThread because this method runs off the UI thread.
            activity.runOnUiThread(new ToastTask(activity, R.string.check_netword));
        }
    }
}
