/*
 * Drives one launch path end to end in Robolectric. Each next activity is built from the intent
 * the previous one started rather than created freely. Main-looper work runs only in the explicit
 * idle and idleFor calls, and show renders and saves the current screen after each step. The
 * screens counter numbers the files in the order show is called.
 */
package com.dalvatra.h_car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dalvatra.h_car.activity.LoadingAcitvity;
import com.dalvatra.h_car.activity.MainActivity;
import com.dalvatra.h_car.activity.ServerTestBase;
import com.dalvatra.h_car.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start: Robolectric does the host's part, launching SplashActivity as the launcher
 * does, then follows the app as a user would (guide, its last page, the enter button, the main
 * screen). Each screen is written to target/screens/ as a PNG and its texts are printed.
 * Run: mvn -B test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ServerTestBase {

	private int screens;

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		show("splash", splash);
		// Advances the main looper clock by one second, so a delayed start from the splash screen
		// can run before its intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

		LoadingAcitvity guide = Robolectric.buildActivity(LoadingAcitvity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		show("guide", guide);
		ViewPager pager = find(guide.getWindow().getDecorView(), ViewPager.class);
		// Jumping straight to the last page without smooth scrolling leaves no animation to wait
		// for, and the idle call then runs the page-change callbacks.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		shadowOf(Looper.getMainLooper()).idle();
		show("guide-last-page", guide);
		// The click is expected to start the activity that is read as the main screen next.
		guide.findViewById(R.id.bt_enter).performClick();

		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(guide).getNextStartedActivity()).setup().get();
		// 3 s for the cars and pictures to arrive, on the app's clock too
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			// idleFor runs main-looper messages, while sleep gives background threads real time to
			// finish. Each round lets what they post be handled, and 15 rounds of 200 ms make the
			// three seconds.
			Thread.sleep(200);
		}
		show("main", main);
	}

	private void show(String name, Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// Measuring and laying out at the window's current size makes the drawing reflect any
		// changes since the last frame.
		root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
		root.layout(0, 0, root.getWidth(), root.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The counter gives names such as 1-splash.png and 2-guide.png, so the files sort in visit
		// order.
		File file = new File("target/screens/" + (++screens) + "-" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
		System.out.print(shownTexts(root));
	}

	private static <T extends View> T find(View view, Class<T> type) {
		// Depth-first search in child order. The view itself is checked before its children, the
		// first match wins, and null means no view of that type.
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T found = find(((ViewGroup) view).getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
