/*
 * Toggles the favorite state of the car in CarDetailsActivity, with the loved flag holding the
 * current state. Adding needs parsed details and a non-empty uid; without a uid, a login dialog
 * with argument 2 appears instead.
 */
package com.dalvatra.h_car.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalvatra.h_car.prefs.PreferenceUtils;

class FavoriteClickListener implements View.OnClickListener {
    final CarDetailsActivity activity;
    final String carId;

    FavoriteClickListener(CarDetailsActivity activity, String carId) {
        this.activity = activity;
        this.carId = carId;
    }

    @Override
    public void onClick(View v) {
        //改变状态
        if (!activity.loved) {
            if (activity.carDetails != null) {
                //判断是否登录
                String uId = PreferenceUtils.getString(activity, "uid");
                if (TextUtils.isEmpty(uId)) {
                    //登录提示
                    activity.showLoginDialog(2);
                } else {
                    //传入uid、id、add
                    activity.loveCar(uId, carId, "add");
                    // loved flips before the server answers. The icon changes only when
                    // FavoriteResultTask reports success through message 2 or 3.
                    activity.loved = true;
                }
            }
        } else {
            //传入uid、id、delete
            if (activity.carDetails != null) {
                activity.loveCar(PreferenceUtils.getString(activity, "uid"), carId, "delete");
            }
            // This line also runs when carDetails is null, so loved becomes false without any
            // request being sent.
            activity.loved = false;
        }
    }
}
