/*
 * Base for the activity tests, run under Robolectric on a 360×640 dp screen. It keeps one
 * RentalServer that the app's requests reach, resets it before each test, and after each test
 * checks that no credentials went out in the clear. waitFor runs the main looper until a condition
 * holds, logIn goes through LoginActivity, and shownTexts reads what a view tree shows. After each
 * test Picasso is replaced, so its image loads cannot reach later tests.
 */
package com.dalvatra.h_car.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.prefs.PreferenceUtils;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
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

	/**
	 * Set by start() before a class's tests and again before each test; subclasses use it to read
	 * orders and mark them paid.
	 */
	protected static RentalServer server;

	@BeforeClass
	public static void startServer() {
		server = RentalServer.start();
	}

	/** Starts it again where a test stopped it. */
	@Before
	public void resetServer() {
		server = RentalServer.start();
		server.reset();
	}

	/** The app sends its phone number and token over https only. */
	@After
	public void noCredentialsInClear() {
		assertEquals(List.of(), server.cleartextCredentials());
	}

	/** Stops the stand-in server: the app's requests then fail as they do offline. */
	public static void serverDown() {
		server.stop();
	}

	/** Runs the action and waits for the network warning that it shows. */
	public static void assertWarnsOffline(Runnable action) {
		// Counting toasts first makes the wait end on a new toast rather than one shown before the
		// action.
		int toasts = ShadowToast.shownToastCount();
		action.run();
		waitFor(() -> ShadowToast.shownToastCount() > toasts);
		assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Picasso's singleton outlives a test: stop it and wait for its dispatcher thread, so that no
	 * picture of this test reaches this test's views while the next test sets up. A fresh one
	 * takes its place (one built during that set-up would find no application).
	 */
	@After
	public void stopPictures() throws ReflectiveOperationException, InterruptedException {
		Picasso picasso = (Picasso) field(Picasso.class, "singleton").get(null);
		// Null when nothing built Picasso during the test; then there is nothing to stop.
		if (picasso != null) {
			// The fresh instance goes in before the old one is shut down, so the singleton field
			// never holds a stopped Picasso.
			field(Picasso.class, "singleton").set(null, new Picasso.Builder(RuntimeEnvironment.getApplication()).build());
			picasso.shutdown();
			// join(1000) waits at most one second; if the thread is still running, the method
			// returns without error.
			Object dispatcher = field(Picasso.class, "dispatcher").get(picasso);
			((Thread) field(dispatcher.getClass(), "dispatcherThread").get(dispatcher)).join(1000);
		}
	}

	/**
	 * Opens a private field by name through reflection; throws NoSuchFieldException if the class
	 * has no such field.
	 */
	private static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitFor(BooleanSupplier condition) {
		// Worker threads post their results to the main looper, so it is idled on each pass. The
		// condition is checked before the deadline, so one that holds on the last pass still
		// succeeds. The 20 ms sleep gives the workers time between passes.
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
		// The uid is read from the preferences that the login stores.
		return PreferenceUtils.getString(loggedIn(phone), "uid");
	}

	/** The same login; returns the finished LoginActivity. */
	static LoginActivity loggedIn(String phone) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent().putExtra("state", 1)).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		login.findViewById(R.id.bt_get_code).performClick();
		// verifyCode is filled once the code request completes, and the login needs it typed into
		// the code field.
		waitFor(() -> login.verifyCode != null);
		((EditText) login.findViewById(R.id.et_code)).setText(login.verifyCode);
		login.findViewById(R.id.bt_login).performClick();
		waitFor(login::isFinishing);
		// its timer would go on ticking into the next test's windows
		login.countDownButton.finishCountDown();
		return login;
	}

	/** The texts that a user sees under the view, one a line. */
	public static String shownTexts(View view) {
		StringBuilder builder = new StringBuilder();
		collectTexts(view, builder);
		return builder.toString();
	}

	private static void collectTexts(View view, StringBuilder builder) {
		// A hidden view is skipped together with all its children.
		if (!view.isShown()) {
			return;
		}
		// Buttons and other TextView subclasses count too, and empty texts add no line.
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
