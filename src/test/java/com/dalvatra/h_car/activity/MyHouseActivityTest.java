/*
 * Checks the house document screen. Each of its two photos uploads on pick under house1 and
 * house2, and save refuses until both are present, with the same toast text as the car screen.
 * Back finishes at once.
 */
package com.dalvatra.h_car.activity;

import static com.dalvatra.h_car.activity.MyCreditActivityTest.photo;
import static com.dalvatra.h_car.activity.MyCreditActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalvatra.h_car.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Map;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyHouseActivityTest extends ServerTestBase {

	@Test
	public void uploadsTwoHousePhotos() throws IOException {
		logIn("13800138000");
		MyHouseActivity house = Robolectric.buildActivity(MyHouseActivity.class).setup().get();
		File photo = photo(house);
		assertEquals("图片上传成功", pick(house, R.id.iv_house_info1, photo));
		assertEquals("图片上传成功", pick(house, R.id.iv_house_info2, photo));

		// Both entries hold the file size, so each photo was uploaded whole under its own field.
		int size = (int) photo.length();
		assertEquals(Map.of("house1", size, "house2", size), server.user("13800138000").get("uploads"));
	}

	@Test
	public void saveRefusesMissingPhotos() throws IOException {
		logIn("13800138000");
		MyHouseActivity house = Robolectric.buildActivity(MyHouseActivity.class).setup().get();
		house.findViewById(R.id.iv_save).performClick();
		assertEquals("请上传车辆信息照片", ShadowToast.getTextOfLatestToast());

		// Only the second photo is picked, so save must still refuse because the first is missing.
		pick(house, R.id.iv_house_info2, photo(house));
		house.findViewById(R.id.iv_save).performClick();
		assertEquals("请上传车辆信息照片", ShadowToast.getTextOfLatestToast());
		assertFalse(house.isFinishing());

		// Unlike the identity screen, back here finishes with no delay.
		house.findViewById(R.id.iv_back).performClick();
		assertTrue(house.isFinishing());
	}
}
