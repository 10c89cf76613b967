/*
 * Lists search results for the "brand" extra. onCreate starts SearchRequestTask on a new thread,
 * and SearchResultHandler works with this activity's fields. getSearchResults parses the JSON kept
 * in result into SearchResult objects, using SearchResultListToken for the generic list type.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.SearchResult;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 搜索结果，搜索内容由extra "brand"传入
 */
public class SearchResultActivity extends Activity implements View.OnClickListener {
	OkHttpClient client = new OkHttpClient();
	/**
	 * Raw JSON text; getSearchResults reads it, so it has to be filled in before that method is
	 * called.
	 */
	String result;
	TextView resultCountView;
	ListView resultList;
	Handler handler = new SearchResultHandler(this);

	final List<SearchResult> getSearchResults() {
		Gson gson = new Gson();
		// The token subclass carries List<SearchResult>, so Gson builds typed elements instead of
		// generic maps.
		Type type = new SearchResultListToken(this).getType();
		return gson.fromJson(result, type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		PushAgent.getInstance(this).onAppStart();
		// The brand is passed straight to SearchRequestTask, which runs off the UI thread.
		String brand = getIntent().getStringExtra("brand");
		resultCountView = (TextView) findViewById(R.id.tv_result_count);
		resultList = (ListView) findViewById(R.id.lv_result);
		ImageView backView = (ImageView) findViewById(R.id.back);
		backView.setOnClickListener(this);
		// 网络请求在子线程中进行
		new Thread(new SearchRequestTask(this, brand)).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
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
