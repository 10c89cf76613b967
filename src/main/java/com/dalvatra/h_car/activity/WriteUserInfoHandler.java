/*
 * Handles the outcome of CheckUserInfoTask for WriteUserInfoWebActivity. Message 101 shows an
 * unknown-error toast. Message 102, sent after the user's name was saved, opens OrderFormActivity
 * with the car fields this activity holds, using the same extra keys as CarDetailsHandler. It then
 * finishes, so going back skips the info form.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class WriteUserInfoHandler extends Handler {
    final WriteUserInfoWebActivity activity;

    WriteUserInfoHandler(WriteUserInfoWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 101:
                Toast.makeText(activity, "未知错误请稍后再试", Toast.LENGTH_SHORT).show();
                break;
            case 102:
                //跳转至预订订单页面
                Intent intent = new Intent(activity, OrderFormActivity.class);
                intent.putExtra("id", activity.id);
                intent.putExtra("brand", activity.brand);
                intent.putExtra("model", activity.model);
                intent.putExtra("nianfen", activity.year);
                intent.putExtra("zhutu", activity.imageUrl);
                intent.putExtra("yajin", activity.deposit);
                intent.putExtra("zujin", activity.rent);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
