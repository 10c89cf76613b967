/*
 * Checks the identity screen, which uploads each of three ID photos right after it is picked. On
 * save it checks the name, the ID number and the photos in that order before sending the text
 * fields. It also holds the photo and pick helpers that the car and house tests reuse: one writes
 * a small PNG, the other walks through the tap, the chooser dialog, the gallery result and the
 * toast that follows.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;

/**
 * Native graphics make Bitmap.compress write an actual PNG with a nonzero size.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCreditActivityTest extends ServerTestBase {

	/** A real picture file, as the gallery hands back. */
	static File photo(Activity activity) throws IOException {
		File file = File.createTempFile("photo", ".png", activity.getCacheDir());
		try (OutputStream out = new FileOutputStream(file)) {
			// An 8 by 8 bitmap keeps the file small while still being a valid image.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** Taps the picture, chooses the gallery and returns the file from it; answers the toast that follows. */
	static String pick(Activity activity, int view, File photo) {
		// Counting toasts before the tap lets the wait below notice a new toast even when its text
		// repeats the last one.
		int toasts = ShadowToast.shownToastCount();
		activity.findViewById(view).performClick();
		// The positive button of the chooser leads to the gallery, as the pick intent checked
		// below confirms.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the posted click so the gallery request has started before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		// Feeds the photo's file URI back as the gallery result, which is what triggers the
		// upload.
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void uploadsThreePhotosThenSendsNameAndNumber() throws IOException {
		logIn("13800138000");
		MyCreditActivity credit = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
		File photo = photo(credit);
		assertEquals("图片上传成功", pick(credit, R.id.iv_id_car_top, photo));
		assertEquals("图片上传成功", pick(credit, R.id.iv_id_car_bottom, photo));
		assertEquals("图片上传成功", pick(credit, R.id.iv_inhand, photo));
		((EditText) credit.findViewById(R.id.real_name)).setText("张三");
		((EditText) credit.findViewById(R.id.id_card)).setText("110101199003071234");
		credit.findViewById(R.id.iv_save).performClick();
		waitFor(credit::isFinishing);

		assertEquals("身份信息提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> user = server.user("13800138000");
		assertEquals("张三", user.get("name"));
		assertEquals("110101199003071234", user.get("number"));
		int size = (int) photo.length();
		assertEquals(Map.of("sfz", size, "sfz2", size, "sfz3", size), user.get("uploads"));
	}

	@Test
	public void offlineSubmitWarnsAndStays() throws IOException {
		logIn("13800138000");
		MyCreditActivity credit = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
		File photo = photo(credit);
		for (int view : new int[] {R.id.iv_id_car_top, R.id.iv_id_car_bottom, R.id.iv_inhand}) {
			pick(credit, view, photo);
		}
		((EditText) credit.findViewById(R.id.real_name)).setText("张三");
		((EditText) credit.findViewById(R.id.id_card)).setText("110101199003071234");
		serverDown();
		assertWarnsOffline(() -> credit.findViewById(R.id.iv_save).performClick());
		assertFalse(credit.isFinishing());
	}

	@Test
	public void refusesEmptyNameWrongNumberAndMissingPhotos() throws IOException {
		logIn("13800138000");
		MyCreditActivity credit = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
		EditText number = (EditText) credit.findViewById(R.id.id_card);
		number.setText("110101199003071234");
		credit.findViewById(R.id.iv_save).performClick();
		assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());

		((EditText) credit.findViewById(R.id.real_name)).setText("张三");
		// Month 13 in the birth-date part of the number is rejected, while the same number with
		// month 03 passes this check.
		number.setText("110101199013071234");
		credit.findViewById(R.id.iv_save).performClick();
		assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());

		number.setText("110101199003071234");
		credit.findViewById(R.id.iv_save).performClick();
		assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());

		// The checks run name, number, front and back photos, then the hand-held photo, so each
		// missing item is reported on its own.
		File photo = photo(credit);
		pick(credit, R.id.iv_id_car_top, photo);
		pick(credit, R.id.iv_id_car_bottom, photo);
		credit.findViewById(R.id.iv_save).performClick();
		assertEquals("请上传本人手持身份证照片", ShadowToast.getTextOfLatestToast());
		// None of the refused saves reached the server.
		assertNull(server.user("13800138000").get("name"));

		credit.findViewById(R.id.iv_back).performClick();
		// Back closes the screen after a three-second delay: it is still open at 2.9 seconds and
		// finishing at 3.0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertFalse(credit.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertTrue(credit.isFinishing());
	}
}
