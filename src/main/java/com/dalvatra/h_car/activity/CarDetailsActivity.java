/*
 * Car detail screen that fetches one car's data on a background thread, keyed by the "id" extra,
 * and fills the price, model, colour and image slider through showCarDetails. detailsJson,
 * carDetails and the handler are package-visible, so the helper tasks given this activity can
 * reach them. Favourites and login checks each go out as a GET request on their own thread. Share
 * and the three web buttons build URLs from the loaded car and do nothing until carDetails is set.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvatra.h_car.ui.UrlSliderLayout;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.CarDetailsBean;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.NetworkUtil;
import com.dalvatra.h_car.util.UrlFetcher;

import java.util.HashMap;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class CarDetailsActivity extends Activity implements View.OnClickListener {
	private UrlSliderLayout sliderLayout;
	private TextView priceView, modelView, colorView;
	ImageView introView, collectView;
	private Intent webIntent;
	private Button orderButton;
	private static final int ACTION_TYPE_TWO = 2;
	private static final int ACTION_TYPE_THREE = 3;
	private static final int REQUEST_CODE_HOUSE = 202;
	private static final int REQUEST_CODE_CAR = 203;
	static final int REQUEST_CODE_LOGIN = 204;
	boolean loved = false;
	/**
	 * Read from preferences in onCreate and read again after each login result; loveCar treats
	 * null as not logged in.
	 */
	String uid;
	final int defaultState = 1;
	CarDetailsBean carDetails;
	String detailsJson;
	/**
	 * Built in the field initialiser, which runs on the main thread as the activity is created, so
	 * its messages are handled on the UI thread.
	 */
	Handler handler = new CarDetailsHandler(this);

	void showCarDetails(CarDetailsBean carDetails) {
		// The price comes from the carDetails field, not the argument, so that field must already
		// be set. The text is the yuan sign, a space and the price.
		priceView.setText("￥ " + this.carDetails.get门市价());
		modelView.setText(carDetails.get品牌() + "  " + carDetails.get车辆型号());
		colorView.setText(carDetails.get车辆颜色());
		List<String> urls = carDetails.get车辆图片();
		HashMap<String, String> sliderData = new HashMap<String, String>();
		String key = "车辆主图";
		// Slider keys are the fixed prefix plus the index, e.g. three images give 车辆主图0, 车辆主图1 and
		// 车辆主图2, so each URL gets its own key.
		for (int j = 0; j < urls.size(); j++) {
			sliderData.put(key + j, urls.get(j));
		}
		sliderLayout.setSliderUrlData(this, sliderData);
	}

	/**
	 * Gson turns whatever text is in detailsJson into a CarDetailsBean; nothing here checks that
	 * the text is present.
	 */
	final CarDetailsBean parseCarDetails() {
		Gson gson = new Gson();
		return gson.fromJson(detailsJson, CarDetailsBean.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		PushAgent.getInstance(this).onAppStart();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details1);
		String carId = getIntent().getStringExtra("id");
		uid = PreferenceUtils.getString(this, "uid");
		if (NetworkUtil.isConnected(this)) {
			// The request runs only when a connection exists, and offline nothing retries. It
			// starts before the views below are found, which works as long as its result reaches
			// them through the main-thread handler, because those messages run only after onCreate
			// returns.
			loadCarDetails(carId);
		}
		sliderLayout = (UrlSliderLayout) findViewById(R.id.car_details_slider);
		priceView = (TextView) findViewById(R.id.price_details);
		modelView = (TextView) findViewById(R.id.model_details);
		ImageView shareView = (ImageView) findViewById(R.id.share_car);
		ImageView liuchengView = (ImageView) findViewById(R.id.liucheng);
		ImageView xinxiView = (ImageView) findViewById(R.id.xinxi);
		ImageView pinlunView = (ImageView) findViewById(R.id.pinlun);
		ImageView serviceView = (ImageView) findViewById(R.id.customer_service);
		introView = (ImageView) findViewById(R.id.iv_jieshao);
		collectView = (ImageView) findViewById(R.id.colect);
		colorView = (TextView) findViewById(R.id.tv_color);
		serviceView.setOnClickListener(new DialPhoneClickListener(this));
		collectView.setOnClickListener(new FavoriteClickListener(this, carId));
		sliderLayout.setPresetTransformer("Stack");
		orderButton = (Button) findViewById(R.id.just_order);
		orderButton.setOnClickListener(new OrderClickListener(this));
		shareView.setOnClickListener(this);
		liuchengView.setOnClickListener(this);
		xinxiView.setOnClickListener(this);
		pinlunView.setOnClickListener(this);
		ImageView back = (ImageView) findViewById(R.id.iv_back);
		/* 关闭父窗口 */
		back.setOnClickListener(new CloseClickListener(this));
	}

	/**
	 * Two-button login prompt. The state value goes unchanged to the positive-button listener, and
	 * both listeners get the dialog instance.
	 */
	void showLoginDialog(final int state) {
		MaterialDialog dialog = new MaterialDialog(this);
		dialog.setTitle("登入");
		dialog.setMessage("您还未登入，请先登入");
		dialog.setPositiveButton("是", new LoginPromptClickListener(this, state, dialog));
		dialog.setNegativeButton("否", new DismissLoginDialogClickListener(this, dialog));
		dialog.show();

	}

	/**
	 * Sends the uid to the check_id action, appended to the query as is; the fetch runs inside
	 * CheckOrderUserTask on a new thread.
	 */
	void checkLogin(String uid) {
		String urlString = "http://app.carrental.example/api.php?ajax_action=check_id&uid="
				+ uid;
		UrlFetcher urlFetcher = new UrlFetcher(urlString);
		Thread thread = new Thread(new CheckOrderUserTask(this, urlFetcher));
		thread.start();
	}

	/**
	 * A null uid only shows a toast. Otherwise the action (e.g. "add" from onActivityResult), the
	 * uid and the car id form a love_car request run on a new thread, and FavoriteResultTask also
	 * gets the action string.
	 */
	final void loveCar(String uid, String carId, String actionType) {
		if (uid == null) {
			Toast.makeText(this, "请先登入", Toast.LENGTH_SHORT).show();
		} else {
			String urlString = "http://app.carrental.example/api.php?ajax_action=love_car&action="
					+ actionType + "&uid=" + uid + "&car_id=" + carId;
			UrlFetcher urlFetcher = new UrlFetcher(urlString);
			Thread thread = new Thread(new FavoriteResultTask(this, urlFetcher,
					actionType));
			thread.start();
		}
	}

	private void loadCarDetails(final String carId) {
		Thread thread = new Thread(new CarDetailsRequestTask(this, carId));
		thread.start();
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_car:
			if (carDetails != null) {
				// The share title joins model year, brand and price with spaces. The target link
				// carries the car id and the uid read fresh from preferences.
				UMImage image = new UMImage(this, R.drawable.icon);
				SHARE_MEDIA[] displaylist = new SHARE_MEDIA[] {
						SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
						SHARE_MEDIA.QQ };
				new ShareAction(CarDetailsActivity.this).setDisplayList(
						displaylist)
						.withText("高端奢华，带您认领！")
						.withTitle(
								carDetails.get款型年份() + " " + carDetails.get品牌()
										+ " " + carDetails.get门市价())
						.withTargetUrl(
								"http://app.carrental.example/car.php?id="
										+ carDetails.getId()
										+ "&share=yes&uid="
										+ PreferenceUtils.getString(this,
												"uid")).withMedia(image).open();
			}
			break;
		// The three web buttons open the same detail page in CommonWebActivity and differ only in
		// the button parameter, 1, 2 or 3. Each one is ignored until carDetails is loaded.
		case R.id.liucheng:
			if (carDetails == null) {
				break;
			}
			webIntent = new Intent(this, CommonWebActivity.class);
			webIntent
					.putExtra(
							"url",
							"http://app.carrental.example/ios/detail.php?car_id="
									+ carDetails.getId() + "&uid="
									+ PreferenceUtils.getString(this, "uid")
									+ "&button=1");
			startActivity(webIntent);
			break;
		case R.id.xinxi:
			if (carDetails == null) {
				break;
			}
			webIntent = new Intent(this, CommonWebActivity.class);
			webIntent
					.putExtra(
							"url",
							"http://app.carrental.example/ios/detail.php?car_id="
									+ carDetails.getId() + "&uid="
									+ PreferenceUtils.getString(this, "uid")
									+ "&button=2");
			startActivity(webIntent);
			break;
		case R.id.pinlun:
			if (carDetails == null) {
				break;
			}
			webIntent = new Intent(this, CommonWebActivity.class);
			webIntent
					.putExtra(
							"url",
							"http://app.carrental.example/ios/detail.php?car_id="
									+ carDetails.getId() + "&uid="
									+ PreferenceUtils.getString(this, "uid")
									+ "&button=3");
			startActivity(webIntent);
			break;
		default:
			break;
		}
	}

	public void setupWebView(WebView webView, String url) {
		WebSettings settings = webView.getSettings();
		// From KitKat on, a cached copy is used whenever one exists, even a stale one, and the
		// network only when nothing is cached.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		// 支持缩放，默认为true。
		settings.setSupportZoom(true);
		// 设置内置的缩放控件。若为false，则该WebView不可缩放
		settings.setBuiltInZoomControls(true);
		// 支持javascript
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new CarDetailsWebClient(this));
		webView.loadUrl(url);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Login result 204 with RESULT_OK checks the newly stored uid on the server and refreshes
		// the cached uid.
		if (requestCode == REQUEST_CODE_LOGIN && resultCode == RESULT_OK) {
			checkLogin(PreferenceUtils.getString(this, "uid"));
			uid = PreferenceUtils.getString(this, "uid");
		}
		// Result code 456 on the same request adds the car to favourites, so carDetails must be
		// loaded by then or getId() throws a NullPointerException.
		if (requestCode == REQUEST_CODE_LOGIN && resultCode == 456) {
			loveCar(PreferenceUtils.getString(this, "uid"), carDetails.getId(),
					"add");
			loved = true;
			uid = PreferenceUtils.getString(this, "uid");
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}
}
