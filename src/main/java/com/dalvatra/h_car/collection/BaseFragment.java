/*
 * Gives every subclass a shared frame view with its own layout inflated inside it, built once and
 * then reused. It also provides a helper that sets up a WebView and loads a URL so that followed
 * links stay in the same view.
 */
package com.dalvatra.h_car.collection;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalvatra.h_car.R;

public abstract class BaseFragment extends Fragment {

	/**
	 * Cached across onCreateView calls, so the frame and the subclass layout are inflated only
	 * once per fragment instance.
	 */
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			// 如果rootView为空，也就是说第一次加载时，才初始化相关参数
			rootView = inflater.inflate(R.layout.fragment_base, null);
			// 获取根视图的容器
			ViewGroup contentPanel = (ViewGroup) rootView
					.findViewById(R.id.fragment_base_child_container);
			// 加载布局到根视图容器中
			inflater.inflate(getLayoutId(), contentPanel);
		}
		return rootView;
	}

	protected abstract int getLayoutId();

	public void loadWebPage(WebView wv, String url) {
		WebSettings webSettings = wv.getSettings();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webSettings.setSupportZoom(true); // 支持缩放
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		// This call comes after the version-gated one, so the cache mode that takes effect is
		// LOAD_NO_CACHE on every API level.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		wv.setWebViewClient(new SameViewWebClient(this));
		wv.loadUrl(url);
	}
}
