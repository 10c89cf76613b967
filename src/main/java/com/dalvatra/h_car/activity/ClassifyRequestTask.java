/*
 * Posts the category and the stored login fields as a form to the car-list endpoint. execute()
 * blocks, so run() needs a worker thread. The reply text goes into activity.json, and for a
 * successful status message -1 lets ClassifyHandler parse and show it.
 */
package com.dalvatra.h_car.activity;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.prefs.PreferenceUtils;

import java.io.IOException;

class ClassifyRequestTask implements Runnable {
    final ClassifyActivity activity;
    final String cate;

    ClassifyRequestTask(ClassifyActivity activity, String cate) {
        this.activity = activity;
        this.cate = cate;
    }

    @Override
    public void run() {
        OkHttpClient client = new OkHttpClient();

        //读取登录信息
        String phone = PreferenceUtils.getString(activity, "phone");
        // Unlike the detail request, this form names these fields type, value and token.
        String token = PreferenceUtils.getString(activity, "token");
        String type = PreferenceUtils.getString(activity, "type");

        //获取登录信息及获取车辆信息的请求体构建
        RequestBody formBody = new FormEncodingBuilder()
                .add("cate", cate)
                .add("type", type)
                .add("value", phone)
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url("https://app.carrental.example/api.php?ajax_action=list_cars")
                .post(formBody)
                .build();
        try {
            Response response = client.newCall(request).execute();
            //所有车辆信息的json
            activity.json = response.body().string();

            //异步处理得到的数据
            if (response.isSuccessful()) {
                // Sending only on success keeps ClassifyHandler from parsing an error body,
                // although json is overwritten either way.
                activity.handler.sendEmptyMessage(-1);
            }
        } catch (IOException e) {
            // After an IOException no message is sent, so ClassifyHandler never hides the progress
            // bar for this request.
            e.printStackTrace();
        }
    }
}
