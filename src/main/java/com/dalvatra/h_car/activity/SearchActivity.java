/*
 * Search screen that opens SearchResultActivity with a "brand" extra, taken either from text the
 * user types or from one of eight preset brand buttons. Every clickable view is wired to the
 * single onClick, which switches on the view id. Analytics sessions are opened in onResume and
 * closed in onPause.
 */
package com.dalvatra.h_car.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.dalvatra.h_car.R;

public class SearchActivity extends Activity implements View.OnClickListener{
	  /**
	   * Kept as a field because onClick reads the typed text long after onCreate returns.
	   */
	  private EditText input;
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		  // Reports the app start to the push agent before the layout is set up.
		  PushAgent.getInstance(this).onAppStart();
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.activity_search);
		  TextView search = (TextView) this.findViewById(R.id.tv_search);
		  Button lanbo = (Button) this.findViewById(R.id.bt_lanbo);
		  Button bwm = (Button) this.findViewById(R.id.bt_bwm);
		  Button baoshijie = (Button) this.findViewById(R.id.bt_baoshijie);
		  Button maikalun = (Button) this.findViewById(R.id.bt_maikailun);
		  Button luhu = (Button) this.findViewById(R.id.bt_luhu);
		  Button falali = (Button) this.findViewById(R.id.bt_falali);
		  Button benz = (Button) this.findViewById(R.id.bt_benz);
		  Button binli = (Button) this.findViewById(R.id.bt_binli);
		  input = (EditText) this.findViewById(R.id.et_search);
		  ImageView back = (ImageView) this.findViewById(R.id.back);
		  // Every listener is this activity, so a new button needs both wiring here and a case for
		  // its id in onClick.
		  back.setOnClickListener(this);
		  lanbo.setOnClickListener(this);
		  bwm.setOnClickListener(this);
		  baoshijie.setOnClickListener(this);
		  maikalun.setOnClickListener(this);
		  luhu.setOnClickListener(this);
		  falali.setOnClickListener(this);
		  benz.setOnClickListener(this);
		  binli.setOnClickListener(this);
		  search.setOnClickListener(this);
	  }

	@Override
	public void onClick(View v) {
		// Clicks from ids not listed here are ignored.
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		case R.id.tv_search:
			  // Trimming makes input of only spaces count as empty: "  " becomes "" and gets the
			  // prompt toast instead of a search.
			  String value = input.getText().toString().trim();
	    	  if(TextUtils.isEmpty(value)){
	    		  Toast.makeText(SearchActivity.this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
	    	  }else{
	    		  Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
				  intent.putExtra("brand", value);
				  SearchActivity.this.startActivity(intent);
				  // A typed search closes this screen, so going back from the results skips it.
				  finish();
	    	  }
			break;
		// Preset buttons pass a fixed brand name and keep this screen open, so going back returns
		// here.
		case R.id.bt_lanbo:
				Intent intent1 = new Intent(SearchActivity.this, SearchResultActivity.class);
				intent1.putExtra("brand", "兰博基尼");
				SearchActivity.this.startActivity(intent1);
			break;
		case R.id.bt_falali:
				Intent intent6 = new Intent(SearchActivity.this, SearchResultActivity.class);
				intent6.putExtra("brand", "法拉利");
				SearchActivity.this.startActivity(intent6);
			break;
		case R.id.bt_bwm:
				Intent intent2 = new Intent(SearchActivity.this, SearchResultActivity.class);
				intent2.putExtra("brand", "宝马");
				SearchActivity.this.startActivity(intent2);
			break;
		case R.id.bt_maikailun:
				Intent intent3 = new Intent(SearchActivity.this, SearchResultActivity.class);
				intent3.putExtra("brand", "迈凯伦");
				SearchActivity.this.startActivity(intent3);
			break;
		case R.id.bt_binli:
				Intent intent7 = new Intent(SearchActivity.this, SearchResultActivity.class);
				intent7.putExtra("brand", "宾利");
				SearchActivity.this.startActivity(intent7);
			break;
		case R.id.bt_benz:
				Intent intent8 = new Intent(SearchActivity.this, SearchResultActivity.class);
				intent8.putExtra("brand", "奔驰");
				SearchActivity.this.startActivity(intent8);
			break;
		case R.id.bt_luhu:
				Intent intent4 = new Intent(SearchActivity.this, SearchResultActivity.class);
				intent4.putExtra("brand", "路虎");
				SearchActivity.this.startActivity(intent4);
			break;
		case R.id.bt_baoshijie:
				Intent intent5 = new Intent(SearchActivity.this, SearchResultActivity.class);
				intent5.putExtra("brand", "保时捷");
				SearchActivity.this.startActivity(intent5);
			break;
		}
	}
	@Override
	protected void onResume() {  
	    super.onResume();  
	    MobclickAgent.onResume(this);  
	}  
	protected void onPause() {  
		  super.onPause();  
		  MobclickAgent.onPause(this);  
	} 
}
