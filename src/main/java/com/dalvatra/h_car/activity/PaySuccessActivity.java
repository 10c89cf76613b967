/*
 * Confirms a successful payment. It shows the order id and model from extras and reads the user id
 * from preferences. A countdown from countdownSeconds starts once the views are bound, with
 * PaySuccessCountdownTask posted through handler. One button just closes the screen; the other
 * opens OrderDetailsActivity with the order id, the user id and a state of 2, then closes this
 * screen.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;

public class PaySuccessActivity extends Activity implements View.OnClickListener{
    private String orderId;
    private String userId;
    TextView timeView;

    int countdownSeconds = 5;
    Handler handler = new PaySuccessHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);

        Intent intent = getIntent();
        orderId = intent.getStringExtra("orderId");
        String model = intent.getStringExtra("model");
        // Read from preferences rather than extras; it is null or empty if no user id was ever
        // saved.
        userId = PreferenceUtils.getString(this,"uid");
        TextView tv_orderId = (TextView) findViewById(R.id.tv_order_id);
        timeView = (TextView) findViewById(R.id.iv_time);


        // The order id is shown only when the extra is present, so a missing key leaves the
        // layout's default text.
        if (orderId != null){
            tv_orderId.setText(orderId);
        }

        TextView tv_model = (TextView) findViewById(R.id.tv_model);

        // The view is null-checked because this layout lookup may find nothing; a missing view
        // skips setting the model.
        if (tv_model != null){
            tv_model.setText(model);
        }

        Button bt_back = (Button) findViewById(R.id.bt_backto_pay);
        Button bt_detail = (Button) findViewById(R.id.bt_backto_details);
        bt_back.setOnClickListener(this);
        bt_detail.setOnClickListener(this);


        // Started last, after timeView and the buttons are set up.
        startCountdown();
    }

    final void startCountdown() {
        handler.postDelayed(new PaySuccessCountdownTask(this), 1000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bt_backto_pay:
                finish();
                break;

            case R.id.bt_backto_details:
                //进入订单详情
                Intent intent = new Intent(this, OrderDetailsActivity.class);
                intent.putExtra("orderID", orderId);
                intent.putExtra("uid",userId);
                intent.putExtra("state",2);
                startActivity(intent);
                // Finishing after the start keeps this screen out of the back stack behind the
                // details page.
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
