/*
 * Same request as the unfiltered list loader, plus sort and cate form fields, run on a worker
 * thread. The body lands in remoteJson rather than jsonData, and success is signalled with
 * MSG_UPDATE_LIST carrying the category string, so the two loaders write separate fields. Network
 * errors post a toast task to the fragment's handler.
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

class FilteredCarListLoader implements Runnable {
    final String sort;
    final String cate;
    final HomeFragment home;

    FilteredCarListLoader(HomeFragment home, String sort, String cate) {
        this.home = home;
        this.sort = sort;
        this.cate = cate;
    }

    @Override
    public void run() {
        String remoteTell = PreferenceUtils.getString(home.context, "phone");
        String remoteToken = PreferenceUtils.getString(home.context, "token");
        String remoteType = PreferenceUtils.getString(home.context, "type");

        RequestBody formBody = new FormEncodingBuilder()
                .add("type", remoteType)
                .add("value", remoteTell)
                .add("token", remoteToken)
                .add("sort", sort)
                .add("cate", cate)
                .build();

        Request request = new Request.Builder()
                .url("https://app.luxcar.example/api.php?ajax_action=list_cars")
                .post(formBody)
                .build();

        try {
            Response response = home.httpClient.newCall(request).execute();
            // The body is read and stored before the status check, so remoteJson also holds the
            // text of an unsuccessful response.
            home.remoteJson = response.body().string();

            if (response.isSuccessful()) {
                Message msg = new Message();
                msg.what = HomeFragment.MSG_UPDATE_LIST;
                // For this message type the handler receives the category string, not a page
                // index.
                msg.obj = cate;
                home.messageHandler.sendMessage(msg);
            }

        } catch (IOException e) {
            e.printStackTrace();
            home.messageHandler.post(new ToastTask(home.context, R.string.check_netword));
        }
    }
}
