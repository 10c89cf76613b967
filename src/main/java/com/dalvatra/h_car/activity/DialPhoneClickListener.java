/*
 * Opens the dialer with PhoneNumConstant.SERVICE_TEL already filled in. ACTION_DIAL only shows the
 * number and the user still places the call, so no call permission is involved.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalvatra.h_car.constant.PhoneNumConstant;

class DialPhoneClickListener implements View.OnClickListener {
    final CarDetailsActivity activity;

    DialPhoneClickListener(CarDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //拨打客服热线
        Uri number = Uri.parse(PhoneNumConstant.SERVICE_TEL);
        Intent callIntent = new Intent(Intent.ACTION_DIAL, number);
        activity.startActivity(callIntent);
    }
}
