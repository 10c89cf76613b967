/*
 * Lets the user pick two photos, each uploaded at once to its own endpoint with type, phone and
 * token appended from preferences. The save control only checks that both image slots are set and
 * shows a toast if not; it sends nothing itself. onClick starts pickImage with a per-slot request
 * code, and onActivityResult routes the result to uploadPicture with that slot's view and URL.
 * Each upload runs on a new Thread, and only after a network check passes.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.ImageHelper;
import com.dalvatra.h_car.util.NetworkUtil;

public class MyHouseActivity extends Activity implements View.OnClickListener {

	private ImageView houseInfo1View;
	private ImageView houseInfo2View;

	/**
	 * Looked up again in onActivityResult to pick the target view and URL; the two codes must stay
	 * distinct.
	 */
	private static final int REQUEST_HOUSE_INFO1 = 100;
	private static final int REQUEST_HOUSE_INFO2 = 101;
	private static final int REQUEST_CODE_303 = 303;

	private ImageHelper photoPicker;

	private String token;
	private String type;
	private String phone;

	Handler handler = new MyHouseHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_house);
		PushAgent.getInstance(this).onAppStart();
		photoPicker = new ImageHelper();
		ImageView backView = (ImageView) findViewById(R.id.back);
		houseInfo1View = (ImageView) findViewById(R.id.iv_house_info1);
		houseInfo2View = (ImageView) findViewById(R.id.iv_house_info2);
		ImageView okView = (ImageView) findViewById(R.id.iv_save);
		ImageView backView2 = (ImageView) findViewById(R.id.iv_back);

		backView.setOnClickListener(this);
		houseInfo1View.setOnClickListener(this);
		houseInfo2View.setOnClickListener(this);
		okView.setOnClickListener(this);
		backView2.setOnClickListener(this);

		// Stored once here and appended to every upload query string built in uploadPicture.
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
			// The only action is the warning toast when a slot still holds its placeholder; when
			// both are set, the tap does nothing.
			if (!(ImageHelper.isImageSet(this, houseInfo1View, R.drawable.id_car) && ImageHelper.isImageSet(
					this, houseInfo2View, R.drawable.id_car))) {
				Toast.makeText(this, "请上传车辆信息照片", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.iv_house_info1:
			photoPicker.pickImage(this, REQUEST_HOUSE_INFO1);
			break;
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_house_info2:
			photoPicker.pickImage(this, REQUEST_HOUSE_INFO2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick leaves the slot's current image in place, so the save check still sees
		// the old state.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_HOUSE_INFO1:
				uploadPicture(data, houseInfo1View,
						"https://api.rental.example/zupload.php?pic=house1");
				break;
			case REQUEST_HOUSE_INFO2:
				uploadPicture(data, houseInfo2View,
						"https://api.rental.example/zupload.php?pic=house2");
				break;
			default:
				break;
			}

		}
	}

	private void uploadPicture(Intent data, ImageView imageView,
			String upLoadUrl) {
		Uri uri = data.getData();
		// A result without a Uri is ignored silently, and no preview or upload happens.
		if (uri != null) {
			imageView.setImageURI(uri);
			// The base URLs already carry "?pic=...", so the extra pairs are joined with '&'; for
			// example, "...?pic=house1&type=T&value=P&token=K".
			final String upLoadUri = upLoadUrl + "&type=" + type + "&value="
					+ phone + "&token=" + token;
			String path = photoPicker.getPath(this, uri);
			// The preview has already been set at this point, so without a network the slot shows
			// the photo even though nothing was sent.
			if (NetworkUtil.isNetworkAvailable(MyHouseActivity.this)) {
				MyHouseImageUploadTask archivesTask = new MyHouseImageUploadTask(
						this, path, upLoadUri);
				new Thread(archivesTask).start();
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
