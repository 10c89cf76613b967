package com.dalvatra.h_car.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.function.BooleanSupplier;

import rental.RentalServer;

/**
 * Starts the stand-in server once (the JVM's proxy flags point the app at it) and clears its
 * state before each test; runs the main looper while the app's worker threads talk to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class ServerTestBase {

	protected static RentalServer server;

	@BeforeClass
	public static void startServer() {
		server = RentalServer.start();
	}

	@Before
	public void resetServer() {
		server.reset();
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Logs the phone in through LoginActivity (state 1, so the uid is fetched too); returns the uid. */
	public static String logIn(String phone) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("state", 1)).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		login.findViewById(R.id.bt_get_code).performClick();
		waitFor(() -> login.verifyCode != null);
		((EditText) login.findViewById(R.id.et_code)).setText(login.verifyCode);
		login.findViewById(R.id.bt_login).performClick();
		waitFor(login::isFinishing);
		return PreferenceUtils.getString2(login, "uid");
	}

	/** The texts that a user sees under the view, one a line. */
	public static String shownTexts(View view) {
		StringBuilder builder = new StringBuilder();
		collectTexts(view, builder);
		return builder.toString();
	}

	private static void collectTexts(View view, StringBuilder builder) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			builder.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectTexts(group.getChildAt(i), builder);
			}
		}
	}
}
