/*
 * Loads the web payment page for an order in a WebView. BUTTON_NUM chooses the method: only 0
 * builds a URL, any other value, including the default -1, loads nothing. The URL carries the
 * order id, the description, the fixed totalFee and the saved token, each URL-encoded.
 * startRequest runs CheckPaymentStatusTask on a new thread, and serverResponseHandler is built on
 * this activity. The WebView is destroyed in onDestroy.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.umeng.analytics.MobclickAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;

public class PayWebViewActivity extends Activity {
  private WebView webView;

  private static final int REQUEST_PAY = 101;
  private static final int REQUEST_CANCEL = 102;

  String orderId;
  Intent intent;
  String model; // 订单描述

  /**
   * A fixed amount sent as WIDtotal_fee, whatever the order is worth.
   */
  private String totalFee = "0.1"; // 支付宝钱数

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_activity);
    Intent intent = getIntent();
    int buttonNum = intent.getIntExtra("BUTTON_NUM", -1);
    orderId = intent.getStringExtra("orderID");
    model = intent.getStringExtra("model");

    webView = (WebView) findViewById(R.id.wv_pay);
    // The saved login token goes into the payment URL.
    String token = PreferenceUtils.getString(this, "token");

    switch (buttonNum) {
      case 0:// ali支付
        String alipayUrl =
            "https://app.carrental.example/payment/alipay/alipayapi.php?WIDbody=&WIDout_trade_no="
                + Uri.encode(orderId)
                + "&WIDshow_url=&WIDsubject="
                + Uri.encode(model)
                + "&WIDtotal_fee="
                + Uri.encode(totalFee)
                + "&token="
                + Uri.encode(token);

        // The page loads only when an order id is present; otherwise the WebView stays empty.
        if (orderId != null) {
          loadPayUrl(webView, alipayUrl);
        }
        break;
      default:
        break;
    }
  }

  public void loadPayUrl(WebView mWebView, String payUrl) {
    WebSettings settings = mWebView.getSettings();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      settings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置 缓存模式
    }
    settings.setSupportZoom(true); //支持缩放
    settings.setBuiltInZoomControls(true);//显示缩放按钮

    settings.setJavaScriptEnabled(true);//启用js

    // The client is installed before loadUrl, so it sees the very first navigation; it receives
    // this activity.
    mWebView.setWebViewClient(new PayWebViewClient(this));

    mWebView.loadUrl(payUrl);
  }

  Handler serverResponseHandler = new PayWebViewHandler(this);

  final void startRequest(final String orderId) {
    // 支付验证请求
    new Thread(new CheckPaymentStatusTask(this, orderId)).start();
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

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Called after super.onDestroy; webView is bound in onCreate whether or not a page loaded, so
    // it is non-null here.
    webView.destroy();
  }
}
