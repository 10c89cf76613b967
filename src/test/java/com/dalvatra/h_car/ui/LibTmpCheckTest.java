package com.dalvatra.h_car.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.ServerTestBase;
import com.dalvatra.h_car.activity.BandingPhoneActivity;
import com.dalvatra.h_car.listener.RollItem;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.dalvatra.h_car.util.ImageHelper;
import com.dalvatra.h_car.util.SecureCodec;
import com.umeng.socialize.UMShareAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LibTmpCheckTest extends ServerTestBase {

	@Test
	public void codec() {
		String enc = SecureCodec.encrypt("qq|abc", "secret");
		System.out.println("ENC " + enc);
		assertEquals("qq|abc", SecureCodec.decrypt(enc, "secret"));
	}

	@Test
	public void countDown() throws Exception {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		CountDownButton b = new CountDownButton(a);
		b.setText("获取");
		final int[] clicks = {0};
		b.setClickListener(new CountDownButton.ClickListener() {
			public void onClick() { clicks[0]++; }
		});
		b.performClick();
		assertEquals(1, clicks[0]);
		b.startCountDown();
		assertEquals("60秒后重新获取", b.getText().toString());
		Thread.sleep(2300);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("CD " + b.getText());
		b.remainingSeconds = 1;
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("获取", b.getText().toString());
		assertTrue(b.isClickable());
	}

	@Test
	public void autoRoll() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		AutoRollLayout l = new AutoRollLayout(a);
		a.setContentView(l);
		List<RollItem> items = new ArrayList<>();
		for (int i = 0; i < 3; i++) {
			final int n = i;
			items.add(new RollItem() {
				public String getRollItemTitle() { return "t" + n; }
				public String getRollItemImageUrl() { return "http://app.example/p" + n + ".jpg"; }
			});
		}
		l.setItems(items);
		assertEquals(3, l.indicatorLayout.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(1, l.viewPager.getCurrentItem());
		l.indicatorLayout.getChildAt(0).performClick();
		assertEquals(0, l.viewPager.getCurrentItem());
	}

	@Test
	public void pull() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		View v = LayoutInflater.from(a).inflate(R.layout.fragment_home, null);
		View tpi = v.findViewById(R.id.fragment_home_tpi);
		((android.view.ViewGroup) tpi.getParent()).removeView(tpi);
		View slider = v.findViewById(R.id.travel_slider);
		((android.view.ViewGroup) slider.getParent()).removeView(slider);
		a.setContentView(v);
		shadowOf(Looper.getMainLooper()).idle();
		PullToRefreshView p = (PullToRefreshView) v.findViewById(R.id.main_pull_refresh_view);
		final int[] calls = {0, 0};
		p.setOnHeaderRefreshListener(new PullToRefreshView.OnHeaderRefreshListener() {
			public void onHeaderRefresh(PullToRefreshView view) { calls[0]++; }
		});
		p.setOnFooterRefreshListener(new PullToRefreshView.OnFooterRefreshListener() {
			public void onFooterRefresh(PullToRefreshView view) { calls[1]++; }
		});
		drag(p, 100, 500);
		assertEquals(1, calls[0]);
		p.onRefreshComplete();
		drag(p, 500, 100);
		assertEquals(1, calls[1]);
		System.out.println("PULL ok " + p.getChildCount());
	}

	private void drag(View p, float from, float to) {
		long t = SystemClock.uptimeMillis();
		p.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, from, 0));
		for (int i = 1; i <= 5; i++) {
			p.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, from + (to - from) * i / 5, 0));
		}
		p.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 50, to, 0));
	}

	@Test
	public void qqCancel() {
		UMShareAPI.setSignInAccount(null);
		Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
		assertEquals("Authorize cancel", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void qqOk() {
		UMShareAPI.setSignInAccount(Collections.singletonMap("uid", "QQ123"));
		final ThirdPartyLoginActivity t = Robolectric.buildActivity(ThirdPartyLoginActivity.class).setup().get();
		waitFor(() -> t.isFinishing());
		Intent next = shadowOf(t).getNextStartedActivity();
		assertEquals(BandingPhoneActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("qq", PreferenceUtils.getString2(t, "type"));
		System.out.println("TOKEN " + PreferenceUtils.getString2(t, "token"));
		UMShareAPI.setSignInAccount(null);
	}

	@Test
	public void imageSet() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView iv = new ImageView(a);
		iv.setImageResource(R.drawable.id_car);
		assertFalse(ImageHelper.isImageSet(a, iv, R.drawable.id_car));
		iv.setImageResource(R.drawable.icon);
		assertTrue(ImageHelper.isImageSet(a, iv, R.drawable.id_car));
	}
}
