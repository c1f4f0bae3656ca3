/*
 * Reads JSON into objects with Gson. Gson parse errors are re-thrown as the checked JSONException
 * from org.json, so callers handle a single exception type.
 */
package com.evdevex.hanyu.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;

public class JSONHelper {

	/**
	 * JSON 数组转为 collection<element>，如 parseCollection(json, List.class, X.class)
	 */
	public static Object parseCollection(String json, Class<?> collection, Class<?> element) throws JSONException {
		try {
			// getParameterized builds the full generic type, such as List<X>. Gson then creates X
			// objects instead of generic maps for the elements.
			return new Gson().fromJson(json, TypeToken.getParameterized(collection, element).getType());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		}
	}

	// JSON 对象转为 clazz
	public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
		try {
			// A new Gson is created for every call, and nothing is shared between calls.
			return new Gson().fromJson(json, clazz);
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
