/*
 * Collects a real name, an ID-card number and three photos (card front, card back, card held in
 * hand), and uploads each photo as soon as it is picked. When every field is valid, it submits the
 * name and ID number. Each photo view starts ImageHelper.pickImage with its own request code, and
 * onActivityResult maps that code back to the matching ImageView and upload URL. The token, type
 * and phone read in onCreate are appended to every photo upload URL. Uploads and the final
 * submission each run on a new plain Thread.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.CommonUtils;
import com.dalvatra.h_car.util.ImageHelper;
import com.dalvatra.h_car.util.NetworkUtil;

import java.io.ByteArrayOutputStream;

public class MyCreditActivity extends Activity implements View.OnClickListener {

	private EditText realNameEdit;
	private EditText idCardEdit;
	private ImageView idCardTopView;
	private ImageView idCardBottomView;
	private ImageView inHandView;

	private ImageHelper photoPicker;

	private String token;
	private String type;
	private String phone;
	private static final int REQUEST_DEFAULT = 100;
	/**
	 * onActivityResult switches on these codes to find the slot a returned image belongs to, so
	 * each pickImage call must pass the code of the view it was started from.
	 */
	private static final int REQUEST_ID_CARD_TOP = 101;
	private static final int REQUEST_CAPTURE = 102;
	private static final int REQUEST_ID_CARD_BOTTOM = 103;
	private static final int REQUEST_CODE_104 = 104;
	private static final int REQUEST_IN_HAND = 105;
	private static final int REQUEST_CODE_222 = 222;
	private static final int REQUEST_CODE_303 = 303;

	private Bitmap bitmap;

	private byte[] photoBytes;
	/**
	 * Created in a field initializer with this activity; the iv_back control sends it message -1
	 * instead of finishing directly.
	 */
	Handler handler = new MyCreditHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		photoPicker = new ImageHelper();
		setContentView(R.layout.activity_my_credit);
		PushAgent.getInstance(this).onAppStart();
		ImageView backView = (ImageView) findViewById(R.id.back);
		realNameEdit = (EditText) findViewById(R.id.real_name);
		idCardEdit = (EditText) findViewById(R.id.id_card);
		idCardTopView = (ImageView) findViewById(R.id.iv_id_car_top);
		idCardBottomView = (ImageView) findViewById(R.id.iv_id_car_bottom);
		inHandView = (ImageView) findViewById(R.id.iv_inhand);
		ImageView okView = (ImageView) findViewById(R.id.iv_save);
		ImageView backView2 = (ImageView) findViewById(R.id.iv_back);

		backView.setOnClickListener(this);
		idCardTopView.setOnClickListener(this);
		idCardBottomView.setOnClickListener(this);
		inHandView.setOnClickListener(this);
		okView.setOnClickListener(this);
		backView2.setOnClickListener(this);

		// Read once per creation and concatenated as they are into each photo upload query string
		// in uploadPicture.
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
		case R.id.iv_back:
			handler.sendEmptyMessage(-1);
			break;
		case R.id.iv_save:
			String realName = realNameEdit.getText().toString();
			String idCard = idCardEdit.getText().toString();
			// The checks run in order (name, ID number format, both card photos, in-hand photo),
			// and the first one that fails shows a toast, so only one problem is reported per tap.
			if (TextUtils.isEmpty(realName)) {
				Toast.makeText(this, "请输入您的真实姓名", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.isEmpty(idCard)
					|| !CommonUtils.isIdCardNumber(idCard)) {
				Toast.makeText(this, "请输入正确的身份证号码", Toast.LENGTH_SHORT).show();
			} else if (!(ImageHelper.isImageSet(this, idCardTopView, R.drawable.id_car) && ImageHelper.isImageSet(
					this, idCardBottomView, R.drawable.id_car))) {
				Toast.makeText(this, "请上传身份证照片", Toast.LENGTH_SHORT).show();
			} else if (!ImageHelper.isImageSet(this, inHandView,
					R.drawable.inhand_idpic)) {
				Toast.makeText(this, "请上传本人手持身份证照片", Toast.LENGTH_SHORT).show();
			} else {
				String upLoadUrl = "https://api.rental.example/zupload.php";
				// Only the name and ID number go in this request, because the photos were already
				// sent one by one when they were picked.
				uploadCredit(realName, idCard, upLoadUrl);
			}
			break;
		case R.id.iv_id_car_top:
			photoPicker.pickImage(this, REQUEST_ID_CARD_TOP);
			break;
		case R.id.iv_id_car_bottom:
			photoPicker.pickImage(this, REQUEST_ID_CARD_BOTTOM);
			break;
		case R.id.iv_inhand:
			photoPicker.pickImage(this, REQUEST_IN_HAND);
			break;
		default:
			break;
		}
	}

	private void uploadCredit(String realName, String idCard, String url) {
		// Unlike the photo uploads, no network check is made before this task starts.
		MyCreditSubmitTask task = new MyCreditSubmitTask(this, realName,
				idCard, url);
		new Thread(task).start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks are ignored, so the view keeps whatever image it showed before.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_ID_CARD_TOP:
				uploadPicture(data, idCardTopView,
						"https://api.rental.example/zupload.php?pic=sfz");
				break;
			case REQUEST_ID_CARD_BOTTOM:
				uploadPicture(data, idCardBottomView,
						"https://api.rental.example/zupload.php?pic=sfz2");
				break;
			case REQUEST_IN_HAND:
				uploadPicture(data, inHandView,
						"https://api.rental.example/zupload.php?pic=sfz3");
				break;
			default:
				break;
			}

		}

	}

	private void uploadPicture(Intent data, ImageView imageView,
			String upLoadUrl) {
		Uri uri = data.getData();
		// A result without a data Uri is dropped without any message.
		if (uri != null) {
			// The preview is set before the network check, so it appears even if the upload is not
			// started.
			imageView.setImageURI(uri);
			String path = photoPicker.getPath(this, uri);
			// For example, the base ending in "?pic=sfz" becomes
			// "...?pic=sfz&type=T&value=P&token=K"; every base URL must already contain a query
			// string, because the appended pairs begin with '&'.
			final String upLoadUri = upLoadUrl + "&type=" + type + "&value="
					+ phone + "&token=" + token;
			if (NetworkUtil.isNetworkAvailable(MyCreditActivity.this)) {
				MyCreditImageUploadTask creditImageTask = new MyCreditImageUploadTask(
						this, path, upLoadUri);
				new Thread(creditImageTask).start();
			} else {
				Toast.makeText(this, R.string.check_netword, Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	// 得到bitmap:
	private void extractBitmap(Intent data, ImageView imageView) {
		// Expects a Bitmap under the "data" extra; a missing extra or bitmap throws, and the catch
		// leaves bitmap and photoBytes unchanged.
		try {
			bitmap = (Bitmap) data.getExtras().get("data");
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// JPEG at quality 100, written fully into bos before toByteArray copies it out.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 将Bitmap图像数据转换为数组
			bitmap.getConfig();
			photoBytes = bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so analytics sessions open and close with the
		// activity's visibility.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
