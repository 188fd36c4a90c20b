/*
 * Holds string dimensions and params, long metrics and a time for one record, and turns the whole
 * object into JSON through a single shared Gson instance.
 */
package com.obratec.ting.android.host.imchat.dramero;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

@Keep
public class IMApmUploadModel {

	public static final Gson sGson = new Gson();

	public Map<String, String> dimensions = new HashMap<>();
	public Map<String, String>  params = new HashMap<>();
	public Map<String, Long>  metrics = new HashMap<>();
	/**
	 * -1 marks a time that was never set; Gson still writes it as a number.
	 */
	public long dataTime = -1;

	public static String toJsonString(@NonNull IMApmUploadModel bean) {
		return sGson.toJson(bean);
	}
}
