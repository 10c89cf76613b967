/*
 * Category list screen. The "value" extra, 0 to 5, picks a category name to fetch on a background
 * thread and a banner that Picasso loads into the list header. parseClassifyList turns the text in
 * the json field into ClassifyBean objects, and the ClassifyHandler, made on the main thread, is
 * where this activity's UI work can run.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.picasso.Picasso;
import com.dalvatra.h_car.R;
import com.dalvatra.h_car.bean.ClassifyBean;

import java.lang.reflect.Type;
import java.util.List;

public class ClassifyActivity extends Activity implements View.OnClickListener {
	String json;
	ListView listView;
	CircleProgressBar progressBar;
	Handler handler = new ClassifyHandler(this);

	final List<ClassifyBean> parseClassifyList() {
		Gson gson = new Gson();
		// Passing the full generic Type rather than List.class lets Gson build ClassifyBean
		// elements instead of untyped maps.
		Type type = new ClassifyListToken(this).getType();
		return gson.fromJson(json, type);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classify);
		// A missing extra gives -1, which falls to the default case, so nothing is fetched and the
		// header image stays empty.
		int categoryIndex = getIntent().getIntExtra("value", -1);
		progressBar = (CircleProgressBar) findViewById(R.id.progress);
		progressBar.setColorSchemeResources(R.color.line_gray);
		listView = (ListView) findViewById(R.id.lv_classify);
		ImageView backView = (ImageView) findViewById(R.id.back);
		backView.setOnClickListener(this);
		View headerView = View.inflate(this, R.layout.classify_header, null);
		// The header is added here, before any adapter is set; older Android versions throw if a
		// header is added after setAdapter.
		listView.addHeaderView(headerView);
		ImageView ivPic = (ImageView) headerView.findViewById(R.id.iv_pic);
		// Each case pairs a query category with its banner, e.g. value 1 requests 婚庆 and loads its
		// banner. The request and the image load run independently.
		switch (categoryIndex) {
		case 0:
			loadClassify("热门");
			Picasso.with(this)
					.load("http://app.carrental.example/images/type/最受欢迎.png").into(ivPic);
			break;
		case 1:
			loadClassify("婚庆");
			Picasso.with(this)
					.load("http://app.carrental.example/images/type/婚礼用车.png").into(ivPic);
			break;
		case 2:
			loadClassify("敞篷");
			Picasso.with(this)
					.load("http://app.carrental.example/images/type/试玩个性车型.png").into(ivPic);
			break;
		case 3:
			loadClassify("商务");
			Picasso.with(this)
					.load("http://app.carrental.example/images/type/商务租车.png").into(ivPic);
			break;
		case 4:
			loadClassify("豪车");
			Picasso.with(this)
					.load("http://app.carrental.example/images/type/租车自驾游.png").into(ivPic);
			break;
		case 5:
			loadClassify("超跑");
			Picasso.with(this)
					.load("http://app.carrental.example/images/type/约会用车.png").into(ivPic);
			break;
		default:
			break;
		}
	}

	private void loadClassify(String cate) {
		ClassifyRequestTask classifyRequestTask = new ClassifyRequestTask(this,
				cate);
		Thread thread = new Thread(classifyRequestTask);
		thread.start();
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
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}
}
