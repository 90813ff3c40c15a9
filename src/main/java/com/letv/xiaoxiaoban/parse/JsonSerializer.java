package com.letv.xiaoxiaoban.parse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * JSON to model objects and back; models use public fields named after the JSON keys.
 */
public class JsonSerializer {

	private static JsonSerializer instance;
	private final Gson gson;

	private JsonSerializer() {
		gson = new Gson();
	}

	public static synchronized JsonSerializer getInstance() {
		if (instance == null) {
			instance = new JsonSerializer();
		}
		return instance;
	}

	/**
	 * Null when the text is not JSON of that shape.
	 */
	public <T> T deserialize(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * A JSON array as a list of elementClass.
	 */
	@SuppressWarnings("unchecked")
	public <E> ArrayList<E> deserialize(String json, Class<ArrayList> listClass, Class<E> elementClass) {
		try {
			return (ArrayList<E>) gson.fromJson(json, TypeToken.getParameterized(listClass, elementClass).getType());
		} catch (RuntimeException e) {
			return null;
		}
	}

	public String serialize(Object obj) {
		return gson.toJson(obj);
	}
}
