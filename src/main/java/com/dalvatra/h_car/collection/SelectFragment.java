/*
 * Shows a web page in a WebView when the network is available, and reports itself to the hosting
 * activity through onSelected each time it starts. The host must implement SelectListener; both
 * onAttach and onCreate reject any other activity with a ClassCastException.
 */
package com.dalvatra.h_car.collection;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.dalvatra.h_car.R;
import com.dalvatra.h_car.listener.SelectListener;
import com.dalvatra.h_car.util.NetworkUtil;

public class SelectFragment extends BaseFragment {

	protected SelectListener backHandler;
	private WebView webView;
	private Context context;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			backHandler = (SelectListener) getActivity();
		} catch (Exception cce) {
			throw new ClassCastException(
					"Hosting activity must implement BackHandlerInterface");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActivity() instanceof SelectListener) {
			backHandler = (SelectListener) getActivity();
		} else {
			throw new ClassCastException(
					"Hosting activity must implement BackHandlerInterface");
		}

	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		backHandler.onSelected(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		context = getActivity();
		//初始化webview,加载数据
		webView = (WebView) view.findViewById(R.id.wv_find);
		
		webView.setWebChromeClient(new SelectWebChromeClient(this));
		
		// Without a network the page isn't loaded, and a short toast shows the check_netword
		// string.
		if (NetworkUtil.isNetworkAvailable(context)) {
			loadWebPage(webView, "http://blog.carhire.example/category/all/");
		} else {
			Toast.makeText(context, R.string.check_netword,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected int getLayoutId() {
		//加载fragment_select布局
		return R.layout.fragment_select;
	}
	
	/**
	 * Steps the WebView back and returns true, meaning the back press was used, whenever the
	 * WebView is on any page other than the start URL. It returns false on the start page. When no
	 * URL is loaded yet, it also returns false and shows the network toast.
	 */
	public boolean handleBackPress() {
		boolean isReturn = false;
		
		if (webView.getUrl() != null) {
			if (!webView.getUrl().equals("http://blog.carhire.example/category/all/")) {
				//若不是第一页，则返回上一页，activity的backpress不返回
				webView.goBack();
				isReturn = true;
			} 
		} else {
			Toast.makeText(context, R.string.check_netword,
					Toast.LENGTH_SHORT).show();
		}
		
		return isReturn;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
