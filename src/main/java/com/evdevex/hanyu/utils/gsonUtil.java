/*
 * Shares one Gson through a lazily created singleton. It reads JSON into beans or generic types,
 * reads single values of a JSON object, and writes objects as JSON.
 */
package com.evdevex.hanyu.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Gson 的包装：数字取出为 Double，字符串为 String
 */
public class gsonUtil {
	private static gsonUtil instance;
	private Gson gson = new Gson();

	public static gsonUtil getInstance() {
		// Not synchronized, so it assumes callers stay on one thread or do not mind the rare extra
		// instance.
		if (instance == null) {
			instance = new gsonUtil();
		}
		return instance;
	}

	public <T> T json2Bean(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	/**
	 * The caller gives the full generic type, for example from a TypeToken, so the elements come
	 * out as their real class.
	 */
	public <T> T json2List(String json, Type type) {
		return gson.fromJson(json, type);
	}

	// 取 JSON 对象中 key 的值
	@SuppressWarnings("unchecked")
	public <T> T getValue(String json, String key) {
		// The whole text is parsed again on every call, even when only one key is read.
		Map<String, Object> map = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
		}.getType());
		// Missing keys give null. The cast is not checked here: {"n":3} gives 3.0 as a Double, and
		// assigning that to an Integer fails with ClassCastException at the caller.
		return (T) map.get(key);
	}

	public String toJson(Object object) {
		return gson.toJson(object);
	}
}
