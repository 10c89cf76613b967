/*
 * Fetches a verification code for activity.phoneNum from activity.codeUrl, blocking the thread it
 * runs on. When the reply's status is success, it stores the code as a string in
 * activity.verifyCode.
 */
package com.dalvatra.h_car.activity;

import com.google.gson.Gson;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.dalvatra.h_car.bean.AutoCodeBean;

import java.io.IOException;

class AutoCodeTask implements Runnable {

	final LoginActivity activity;
	AutoCodeTask(LoginActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {

		final Request request=new Request.Builder().url(activity.codeUrl+"tel="+ activity.phoneNum).build();
		final Call call=activity.httpClient.newCall(request);
		try {
			Response response=call.execute();
			String str=response.body().string();
			Gson g=new Gson();
			AutoCodeBean b=g.fromJson(str, AutoCodeBean.class);
			// Any other status leaves verifyCode unchanged, and a network failure is only printed,
			// so in both cases the activity keeps its previous value.
			if(b.getStatus().equals("success")){
				 activity.verifyCode=b.getCode()+"";
			}

		} catch (IOException e) {
			e.printStackTrace();
		}	
	}

}
