/*
 * Lets the user review an order and pick a payment method, then moves on to the web payment
 * screen. onCreate reads the order id and the description from extras and starts a countdown,
 * which PayCountdownTask runs through handler one second later. The confirm button always passes
 * BUTTON_NUM 0, the only value PayWebViewActivity loads a page for, and this screen then closes.
 * getOrderInfo and generateOutTradeNo build a request string of key="value" pairs joined by &.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.squareup.okhttp.OkHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.constant.PhoneNumConstant;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付页面
 *
 */

public class PayActivity extends Activity
    implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

  private RadioButton alipayRadio;
  private RadioButton unionpayRadio;
  private RadioButton cardRadio;
  TextView payTimeView;
  private String orderId;
  String paymentStatus; // 支付状态查询的回复

  public static final String PARTNER_ID = "YOUR_PARTNER_ID";
  public static final String SELLER_EMAIL = "seller@shop.example";
  public static final String PRIVATE_KEY = "";
  public static final String PUBLIC_KEY = "";

  private static final int REQUEST_SIGN = 1;
  private static final int REQUEST_CODE = 100;
  private String orderInfo;
  /**
   * Thirty minutes, 1,800,000 ms; expireCountdown sets it to zero.
   */
  long timeoutMillis = 30 * 60 * 1000;

  /**
   * Stays -1 until a radio button is checked, then holds the button's position within the group.
   */
  private int checkedIndex = -1;

  OkHttpClient httpClient = new OkHttpClient();
  Handler handler = new PayStatusHandler(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pay);

    // 统一的返回图标控件
    ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
    // 统一的“有问题请拨打”电话
    ImageView phone_img = (ImageView) findViewById(R.id.phone);
    payTimeView = (TextView) findViewById(R.id.pay_time);

    Intent intent = getIntent();
    orderId = intent.getStringExtra("orderID");
    orderInfo = intent.getStringExtra("model");

    /*
     * 开启倒计时
     */
    startCountdown();

    TextView orderNumber = (TextView) findViewById(R.id.order_num);
    TextView orderInfoView = (TextView) findViewById(R.id.order_info);
    orderNumber.setText(orderId);
    orderInfoView.setText(orderInfo);

    RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_check);
    // The listener is attached before the first button is checked, so the setChecked call below
    // already sets checkedIndex to 0.
    radioGroup.setOnCheckedChangeListener(this);
    RadioButton firstRadioButton = (RadioButton) radioGroup.getChildAt(0);
    firstRadioButton.setChecked(true);

    iv_back.setOnClickListener(this);
    Button finalButton = (Button) findViewById(R.id.sure_pay);
    finalButton.setOnClickListener(this);
    phone_img.setOnClickListener(this);
  }

  final void startCountdown() {
    /*
     * 倒计时
     */
    handler.postDelayed(new PayCountdownTask(this), 1000);
  }

  private void expireCountdown() {
    timeoutMillis = 0;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.phone:
        Uri uri = Uri.parse(PhoneNumConstant.SERVICE_TEL);
        Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);// ACTION_DIAL 无需声明权限
        startActivity(dialIntent);
        break;
      case R.id.iv_back:
        cleanUp();
        finish();
        break;
      case R.id.sure_pay:
        Intent payWebIntent  = new Intent(this,PayWebViewActivity.class);
        // The extras keys "orderID" and "model" match what PayWebViewActivity reads.
        payWebIntent.putExtra("BUTTON_NUM", 0);
        payWebIntent.putExtra("orderID",orderId);
        payWebIntent.putExtra("model", orderInfo);
        startActivity(payWebIntent);

        // Finishing here means Back on the payment page does not return to this screen.
        finish();
        break;
      default:
        break;
    }
  }

  private void startPayment(String orderNumber) {
    // The check runs on a new thread; CheckPaymentTask receives the activity and the order number.
    new Thread(new CheckPaymentTask(this, orderNumber)).start();
  }

  private void cleanUp() {
  }

  public long getRemainingMillis() {
    return -1;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    cleanUp();
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    View radioButton = group.findViewById(checkedId);
    // Turns the checked view id into its index, so the order of children in the layout decides the
    // index.
    checkedIndex = group.indexOfChild(radioButton);
  }

  private String getSignType() {
    return "sign_type=\"RSA\"";
  }

  /**
   * create the order info. 创建订单信息
   *
   */
  private String getOrderInfo(String subject, String body, String price) {

    // Values go inside double quotes and are not escaped, so a subject or body containing a quote
    // or & would change the string's structure.
    String orderInfo = "partner=" + "\"" + PARTNER_ID + "\"";
    orderInfo += "&seller_id=" + "\"" + SELLER_EMAIL + "\"";
    orderInfo += "&out_trade_no=" + "\"" + generateOutTradeNo() + "\"";
    orderInfo += "&subject=" + "\"" + subject + "\"";
    orderInfo += "&body=" + "\"" + body + "\"";
    orderInfo += "&total_fee=" + "\"" + price + "\"";
    orderInfo +=
        "&notify_url=" + "\"" + "http://app.carrental.example/payment/alipay/notify_url.php" + "\"";
    orderInfo += "&service=\"mobile.securitypay.pay\"";
    orderInfo += "&payment_type=\"1\"";
    orderInfo += "&_input_charset=\"utf-8\"";
    orderInfo += "&it_b_pay=\"30m\"";
    orderInfo += "&return_url=\"m.alipay.com\"";
    return orderInfo;
  }

  /**
   * generate random out-trade-no
   */
  private String generateOutTradeNo() {
    // A 10-character MMddHHmmss timestamp is followed by the decimal form of a random int, which
    // may start with a minus sign.
    String timeStamp = new SimpleDateFormat("MMddHHmmss", Locale.getDefault())
        .format(new Date()) + new Random().nextInt();
    // Keeps the timestamp and the next five characters, giving a 15-character trade number.
    return timeStamp.substring(0, 15);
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
