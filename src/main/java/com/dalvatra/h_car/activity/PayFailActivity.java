/*
 * Tells the user a payment failed and shows the order id. A countdown from countdownSeconds starts
 * one second after creation through handler and PayFailCountdownTask, both of which get this
 * activity. The retry button's listener also gets the activity, so it can use orderId and model.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalvatra.h_car.R;

/**
 * 支付失败页面
 *
 */
public class PayFailActivity extends Activity {
    String orderId;
    // 倒计时定时器
    Handler handler = new PayFailHandler(this);
    /**
     * The countdown starts from five seconds.
     */
    int countdownSeconds = 5;
    TextView timeView;
    String model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_fail);
        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        model = intent.getStringExtra("model");
        Log.d("hahaha", "hahahhahaha");
        TextView tv_orderId = (TextView) findViewById(R.id.tv_order_id);

        tv_orderId.setText(orderId);
        timeView = (TextView) findViewById(R.id.tv_time);
        // timeView is bound just above, so it exists before the first tick is posted.
        startCountdown();
        Button backPay = (Button) findViewById(R.id.bt_backto_pay);
        backPay.setOnClickListener(new RetryPayClickListener(this));
    }

    final void startCountdown() {
        // Posts a single delayed task after 1000 ms.
        handler.postDelayed(new PayFailCountdownTask(this), 1000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // umeng统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
