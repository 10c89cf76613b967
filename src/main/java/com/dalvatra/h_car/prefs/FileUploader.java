package com.dalvatra.h_car.prefs;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

/**
 * 上传文件：以 multipart 表单（字段 file）POST 到 url，返回服务器的回复，失败返回 null
 */
public class FileUploader {

	public static String upload(File file, String url) {
		RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
		RequestBody body = new MultipartBuilder().type(MultipartBuilder.FORM)
				.addFormDataPart("file", file.getName(), fileBody).build();
		Request request = new Request.Builder().url(url).post(body).build();
		try {
			// A new OkHttpClient is built for every call. An HTTP error status does not throw, so
			// its body is returned like any other reply.
			Response response = new OkHttpClient().newCall(request).execute();
			return response.body().string();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
