/*
 * Checks the car document screen, which needs a plate, a model and two photos. Each photo uploads
 * as soon as it is picked; saving then sends the text fields and finishes. The photos come from
 * the shared helpers in MyCreditActivityTest. Without both photos save refuses, and a pick made
 * offline uploads nothing, so save still refuses.
 */
package com.dalvatra.h_car.activity;

import static com.dalvatra.h_car.activity.MyCreditActivityTest.photo;
import static com.dalvatra.h_car.activity.MyCreditActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Native graphics let the shared helper encode a real PNG to upload.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCarActivityTest extends ServerTestBase {

	@Test
	public void sendsPlateModelAndTwoPhotos() throws IOException {
		logIn("13800138000");
		MyCarActivity car = Robolectric.buildActivity(MyCarActivity.class).setup().get();
		((EditText) car.findViewById(R.id.et_car_number)).setText(" 京A12345 ");
		((EditText) car.findViewById(R.id.et_car_model)).setText("奔驰S600");
		File photo = photo(car);
		assertEquals("图片上传成功", pick(car, R.id.iv_car_info1, photo));
		assertEquals("图片上传成功", pick(car, R.id.iv_car_info2, photo));
		car.findViewById(R.id.iv_save).performClick();
		waitFor(car::isFinishing);

		assertEquals("车辆信息提交成功", ShadowToast.getTextOfLatestToast());
		Map<String, Object> user = server.user("13800138000");
		// The plate was typed with spaces around it, so this shows it is trimmed before it is
		// sent.
		assertEquals("京A12345", user.get("car_number"));
		assertEquals("奔驰S600", user.get("car_model"));
		int size = (int) photo.length();
		// The server records each upload's size by field name, so equal sizes mean the whole file
		// arrived under both car1 and car2.
		assertEquals(Map.of("car1", size, "car2", size), user.get("uploads"));
	}

	@Test
	public void refusesMissingPhotosAndUploadsNothingOffline() throws IOException {
		logIn("13800138000");
		MyCarActivity car = Robolectric.buildActivity(MyCarActivity.class).setup().get();
		((EditText) car.findViewById(R.id.et_car_number)).setText("京A12345");
		((EditText) car.findViewById(R.id.et_car_model)).setText("奔驰S600");
		car.findViewById(R.id.iv_save).performClick();
		assertEquals("请上传车辆信息照片", ShadowToast.getTextOfLatestToast());

		// Clearing the active network makes the app treat itself as offline, so the next pick only
		// shows the network toast.
		shadowOf((ConnectivityManager) car.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("请检查您的网络", pick(car, R.id.iv_car_info1, photo(car)));
		car.findViewById(R.id.iv_save).performClick();
		assertEquals("请上传车辆信息照片", ShadowToast.getTextOfLatestToast());
		assertFalse(car.isFinishing());
		assertEquals(Map.of(), server.user("13800138000").get("uploads"));
		assertNull(server.user("13800138000").get("car_number"));
	}
}
