/*
 * Hosts the four tab fragments and switches between them by hiding and showing. The home tab is
 * added at start; the others are built the first time they are chosen. On launch, the version
 * saved in preferences is compared with the installed one, and a dialog offers downloadApk. The
 * download progress goes through DownloadProgressHandler, and installApk then opens the saved
 * package. Back presses go first to the discover page, then use a two-second press-again-to-exit
 * flag.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.collection.HomeFragment;
import com.dalvatra.h_car.collection.MemberFragment;
import com.dalvatra.h_car.collection.PersonFragment;
import com.dalvatra.h_car.collection.SelectFragment;
import com.dalvatra.h_car.constant.UrlConstant;
import com.dalvatra.h_car.listener.SelectListener;
import com.dalvatra.h_car.prefs.PreferenceUtils;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 主界面：首页、会员、发现、个人四个tab
 */
public class MainActivity extends Activity implements SelectListener,
		RadioGroup.OnCheckedChangeListener {

	private HomeFragment homeFragment;
	private MemberFragment memberFragment;
	private SelectFragment selectFragment;
	private PersonFragment personFragment;
	// 当前显示的fragment
	private Fragment currentFragment;

	// 下载进度条
	ProgressBar progressBar;

	// 再按一次退出
	boolean exitPending = false;

	/**
	 * DownloadProgressHandler gets this activity so download callbacks can update progressBar.
	 */
	Handler handler = new DownloadProgressHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		PushAgent.getInstance(this).onAppStart();

		progressBar = (ProgressBar) findViewById(R.id.pb_download);
		RadioGroup tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
		tabGroup.setOnCheckedChangeListener(this);

		// 首页先显示，其余tab在选中时才加载
		homeFragment = new HomeFragment();
		// Only the home fragment is added here; showFragment adds each of the others the first
		// time its tab is chosen.
		getFragmentManager().beginTransaction()
				.add(R.id.fl_content, homeFragment).commit();
		// currentFragment must point to the visible fragment, because showFragment hides it before
		// showing another.
		currentFragment = homeFragment;

		checkUpdate();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb_home:
			showFragment(homeFragment);
			break;
		case R.id.rb_member:
			// Each tab fragment is created once and then reused, so its state survives tab
			// switches.
			if (memberFragment == null) {
				memberFragment = new MemberFragment();
			}
			showFragment(memberFragment);
			break;
		case R.id.rb_discover:
			if (selectFragment == null) {
				selectFragment = new SelectFragment();
			}
			showFragment(selectFragment);
			break;
		case R.id.rb_person:
			if (personFragment == null) {
				personFragment = new PersonFragment();
			}
			showFragment(personFragment);
			break;
		default:
			break;
		}
	}

	/* 隐藏当前fragment，显示选中的fragment */
	private void showFragment(Fragment fragment) {
		// Choosing the tab that is already shown does nothing, which avoids hiding and re-showing
		// the same fragment.
		if (fragment == currentFragment) {
			return;
		}
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.hide(currentFragment);
		// A fragment is added to the container only once; after that it is shown. Adding it again
		// would put a second copy in fl_content.
		if (fragment.isAdded()) {
			transaction.show(fragment);
		} else {
			transaction.add(R.id.fl_content, fragment);
		}
		transaction.commit();
		currentFragment = fragment;
	}

	@Override
	public void onSelected(SelectFragment selectFragment) {
		// Lets SelectFragment register itself, so the back-press check compares against the
		// instance that is actually shown.
		this.selectFragment = selectFragment;
	}

	/**
	 * Back checks run in order: first the discover page gets a chance to go back in its web
	 * history (the && keeps a null selectFragment from being called), then a second press within 2
	 * s finishes the activity, otherwise a toast is shown and the flag is armed.
	 */
	@Override
	public void onBackPressed() {
		// 发现页面先在网页中返回上一页
		if (currentFragment == selectFragment && selectFragment.handleBackPress()) {
			return;
		}
		if (exitPending) {
			finish();
		} else {
			// ResetExitFlagTask, posted below, clears this flag after 2000 ms.
			exitPending = true;
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// 2秒内未再次按下则重置
			handler.postDelayed(new ResetExitFlagTask(this), 2000);
		}
	}

	/* 服务器版本较新时提示更新 */
	private void checkUpdate() {
		// The dialog text also comes from preferences ("version_info"), so both keys describe the
		// same server version.
		String version = PreferenceUtils.getString(this, "version");
		if (isNewerVersion(version)) {
			MaterialDialog dialog = new MaterialDialog(this);
			dialog.setTitle("发现新版本");
			dialog.setMessage(PreferenceUtils.getString(this, "version_info"));
			dialog.setPositiveButton("立即更新", new DialogConfirmListener(this, dialog));
			dialog.setNegativeButton("以后再说", new DialogCancelListener(this, dialog));
			dialog.show();
		}
	}

	/* 逐段比较版本号，如 1.2 比 1.1.9 新 */
	private boolean isNewerVersion(String version) {
		// With no saved server version there is nothing to compare, so no dialog is shown.
		if (TextUtils.isEmpty(version)) {
			return false;
		}
		String versionName;
		try {
			// The installed versionName is read from the package manager; if the package cannot be
			// found, the method reports no update.
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		// The dot is escaped because split takes a regular expression; an unescaped "." would
		// match every character.
		String[] serverParts = version.split("\\.");
		String[] localParts = versionName.split("\\.");
		// Missing segments count as 0. Server "1.2" against local "1.1.9": 1 = 1, then 2 > 1, so
		// true. "1.0" against "1": 1 = 1, then 0 = 0, so false.
		for (int i = 0; i < Math.max(serverParts.length, localParts.length); i++) {
			int server = i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0;
			int local = i < localParts.length ? Integer.parseInt(localParts[i]) : 0;
			if (server != local) {
				return server > local;
			}
		}
		// Versions that are equal in every segment are not newer.
		return false;
	}

	/* 下载新版本安装包 */
	void downloadApk() {
		// The bar is shown before the request starts and is updated from the download callback.
		progressBar.setVisibility(View.VISIBLE);
		OkHttpClient client = new OkHttpClient();
		Request request = new Request.Builder().url(UrlConstant.DOWNLOAD).build();
		// enqueue runs the request on OkHttp's own threads, and ApkDownloadCallback receives the
		// response there, not on the UI thread.
		client.newCall(request).enqueue(new ApkDownloadCallback(this));
	}

	/* 打开下载好的安装包 */
	void installApk() {
		// Points at H-car.apk in the root of external storage, so the download has to be saved
		// under that name and path.
		File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "H-car.apk");
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		// NEW_TASK lets the package installer start in its own task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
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
