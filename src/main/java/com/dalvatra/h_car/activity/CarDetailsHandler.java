/*
 * Turns numbered messages into UI work for CarDetailsActivity on the handler's thread. Message 1
 * follows CarDetailsRequestTask, which stores the reply text in detailsJson before sending it: the
 * handler parses that text, sets the favorite icon and loved flag from get收藏(), fills the page and
 * loads the header image with Picasso. Messages 2 and 3, sent by FavoriteResultTask, swap the
 * favorite icon and show a toast. Messages 202 and 203 start WriteUserInfoWebActivity or
 * OrderFormActivity with the same car fields as extras.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;

class CarDetailsHandler extends Handler {
    final CarDetailsActivity activity;

    CarDetailsHandler(CarDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // parseCarDetails works from detailsJson, so message 1 must come only after the
                // request task has set that field.
                activity.carDetails = activity.parseCarDetails();
                // Only the value 1 switches the icon to the pressed image and sets loved; any
                // other value leaves both as they were.
                if (activity.carDetails.get收藏() == 1) {
                    activity.collectView.setImageResource(R.drawable.colect_press);
                    activity.loved = true;
                }
                //添加内容
                activity.showCarDetails(activity.carDetails);

                //获取头部汽车示例图
                Picasso.with(activity)
                        .load("http://app.carrental.example/ios/detail.php?car_id=" + activity.carDetails.getId() + "&uid=" + PreferenceUtils.getString(activity, "uid") + "&img=3x")
                        .into(activity.introView);
                break;
            case 2:
                activity.collectView.setImageResource(R.drawable.colect_press);
                Toast.makeText(activity, "已收藏", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                activity.collectView.setImageResource(R.drawable.colect);
                Toast.makeText(activity, "已取消收藏", Toast.LENGTH_SHORT).show();
                break;
            case 202:
                // Besides the car fields, this case passes the stored uid, which the order-form
                // case below does not.
                Intent intent = new Intent(activity, WriteUserInfoWebActivity.class);
                intent.putExtra("uid", PreferenceUtils.getString(activity, "uid"));
                intent.putExtra("id", activity.carDetails.getId());
                intent.putExtra("brand", activity.carDetails.get品牌());
                intent.putExtra("model", activity.carDetails.get车辆型号());
                intent.putExtra("nianfen", activity.carDetails.get款型年份());
                intent.putExtra("zhutu", activity.carDetails.get车辆主图());
                intent.putExtra("yajin", activity.carDetails.get最低押金());
                intent.putExtra("zujin", activity.carDetails.get门市价());
                activity.startActivity(intent);
                break;
            case 203:
                //跳转至预订订单页面
                if (activity.carDetails != null) {
                    // A 203 that arrives before the details have been parsed is dropped here.
                    Intent intent1 = new Intent(activity, OrderFormActivity.class);
                    intent1.putExtra("id", activity.carDetails.getId());
                    intent1.putExtra("brand", activity.carDetails.get品牌());
                    intent1.putExtra("model", activity.carDetails.get车辆型号());
                    intent1.putExtra("nianfen", activity.carDetails.get款型年份());
                    intent1.putExtra("zhutu", activity.carDetails.get车辆主图());
                    intent1.putExtra("yajin", activity.carDetails.get最低押金());
                    intent1.putExtra("zujin", activity.carDetails.get门市价());
                    activity.startActivity(intent1);
                }
                break;
        }
    }
}
