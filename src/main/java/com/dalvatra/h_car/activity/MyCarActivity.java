/*
 * Lets the user enter a plate number and model and attach two car photos. Each photo tap opens an
 * image picker through ImageHelper. On return, the image is shown and MyCarImageUploadTask uploads
 * it to its own URL on a new thread. Saving requires both photos and then sends the text fields
 * with MyCarSubmitTask. Token, type and phone are read from preferences in onCreate and used in
 * every upload URL, and MyCarHandler receives results.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.constant.UrlConstant;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.ImageHelper;
import com.dalvatra.h_car.util.NetworkUtil;

public class MyCarActivity extends Activity implements View.OnClickListener {

	private EditText carNumberEdit;
	private EditText carModelEdit;
	private ImageView carInfo1View;
	private ImageView carInfo2View;

	/**
	 * The request codes tell onActivityResult which photo slot and which upload URL a picked image
	 * belongs to: 100 is the first slot, 101 the second.
	 */
	private static final int REQUEST_CAR_INFO1 = 100;
	private static final int REQUEST_CAR_INFO2 = 101;

	private ImageHelper photoPicker;

	private String token;
	private String type;
	private String phone;

	/**
	 * MyCarHandler gets this activity so the upload and submit threads can report back to it.
	 */
	Handler handler = new MyCarHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_car);
		PushAgent.getInstance(this).onAppStart();
		photoPicker = new ImageHelper();
		ImageView backView = (ImageView) findViewById(R.id.back);
		carNumberEdit = (EditText) findViewById(R.id.et_car_number);
		carModelEdit = (EditText) findViewById(R.id.et_car_model);
		carInfo1View = (ImageView) findViewById(R.id.iv_car_info1);
		carInfo2View = (ImageView) findViewById(R.id.iv_car_info2);
		ImageView okView = (ImageView) findViewById(R.id.iv_save);
		ImageView backView2 = (ImageView) findViewById(R.id.iv_back);

		backView.setOnClickListener(this);
		carInfo1View.setOnClickListener(this);
		carInfo2View.setOnClickListener(this);
		okView.setOnClickListener(this);
		backView2.setOnClickListener(this);

		// These values are read once here; uploadPicture builds its query string from them later.
		token = PreferenceUtils.getString(this, "token");
		type = PreferenceUtils.getString(this, "type");
		phone = PreferenceUtils.getString(this, "phone");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.iv_save:
			String carNumber = carNumberEdit.getText().toString().trim();
			String carModel = carModelEdit.getText().toString().trim();
			// ImageHelper.isImageSet checks each photo view against the id_car drawable; only when
			// both pass are the texts submitted.
			if (!(ImageHelper.isImageSet(this, carInfo1View, R.drawable.id_car) && ImageHelper.isImageSet(
					this, carInfo2View, R.drawable.id_car))) {
				Toast.makeText(this, "请上传车辆信息照片", Toast.LENGTH_SHORT).show();
			} else {
				// 提交车牌号和车辆型号
				MyCarSubmitTask task = new MyCarSubmitTask(this, carNumber,
						carModel, UrlConstant.POST_TEXT_INFO);
				// MyCarSubmitTask gets the plate, the model and UrlConstant.POST_TEXT_INFO and
				// runs on its own thread.
				new Thread(task).start();
			}
			break;
		case R.id.iv_car_info1:
			photoPicker.pickImage(this, REQUEST_CAR_INFO1);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_car_info2:
			photoPicker.pickImage(this, REQUEST_CAR_INFO2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick returns a result other than RESULT_OK and leaves both the view and the
		// server untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CAR_INFO1:
				uploadPicture(data, carInfo1View, UrlConstant.CAR_INFO1_URL);
				break;
			case REQUEST_CAR_INFO2:
				uploadPicture(data, carInfo2View, UrlConstant.CAR_INFO2_URL);
				break;
			default:
				break;
			}

		}
	}

	private void uploadPicture(Intent data, ImageView imageView,
			String upLoadUrl) {
		// Without a Uri in the result, nothing is shown or uploaded.
		Uri uri = data.getData();
		if (uri != null) {
			// The picked image is shown before the network check, so it appears even when the
			// upload is skipped.
			imageView.setImageURI(uri);
			// The parameters are joined with "&" onto upLoadUrl as given. With type "1" and phone
			// "138", the suffix is "&type=1&value=138&token=…".
			final String upLoadUri = upLoadUrl + "&type=" + type + "&value="
					+ phone + "&token=" + token;
			// The content Uri is turned into a file path because MyCarImageUploadTask takes a
			// path.
			String path = photoPicker.getPath(this, uri);
			// Uploads only with a connection; otherwise a toast asks the user to check the
			// network.
			if (NetworkUtil.isNetworkAvailable(MyCarActivity.this)) {
				MyCarImageUploadTask carImageTask = new MyCarImageUploadTask(
						this, path, upLoadUri);
				new Thread(carImageTask).start();
			} else {
				Toast.makeText(this, R.string.check_netword, Toast.LENGTH_SHORT)
						.show();
			}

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
