/*
 * Handles splash messages. Code 333, which VersionCheckCallback sends when its request fails,
 * shows the network warning toast. Code 1 opens MainActivity with activity.downloadUrl in the
 * "Json" extra and finishes the splash, so going back does not return to it. Other codes do
 * nothing.
 */
package com.dalvatra.h_car.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.dalvatra.h_car.R;

class SplashHandler extends Handler {
    final SplashActivity activity;

    SplashHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 333:
                Toast.makeText(activity, R.string.check_netword, Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("Json", activity.downloadUrl);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
        super.handleMessage(msg);
    }
}
