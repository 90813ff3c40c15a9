/*
 * Wraps one shared Gson instance behind a lazily created singleton. One deserialize turns JSON
 * text into a model class or, for Map.class, into a tree of plain HashMaps and ArrayLists; the
 * other builds a typed list of a model class. serialize turns an object back into JSON. Both
 * deserialize forms swallow runtime parse errors and return null, so callers must check for null.
 */
package com.letv.xiaoxiaoban.parse;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * JSON to model objects and back; models use public fields named after the JSON keys.
 */
public class JsonSerializer {

	private static JsonSerializer instance;
	private final Gson gson;

	private JsonSerializer() {
		gson = new Gson();
	}

	/**
	 * synchronized so that two threads racing on first use still share one instance.
	 */
	public static synchronized JsonSerializer getInstance() {
		if (instance == null) {
			instance = new JsonSerializer();
		}
		return instance;
	}

	/**
	 * Null when the text is not JSON of that shape.
	 */
	@SuppressWarnings("unchecked")
	public <T> T deserialize(String json, Class<T> clazz) {
		try {
			// a map of plain values: objects as HashMaps, arrays as ArrayLists
			if (clazz == Map.class) {
				return (T) plain(JsonParser.parseString(json));
			}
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
			// TypeToken.getParameterized builds the type ArrayList<E> at runtime, so Gson creates
			// real E objects for the elements instead of maps.
			return (ArrayList<E>) gson.fromJson(json, TypeToken.getParameterized(listClass, elementClass).getType());
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Converts the parsed tree recursively, so nested objects and arrays at every depth become
	 * HashMaps and ArrayLists. A JSON null becomes a Java null value in the map.
	 */
	private static Object plain(JsonElement element) {
		if (element.isJsonObject()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
				map.put(entry.getKey(), plain(entry.getValue()));
			}
			return map;
		}
		if (element.isJsonArray()) {
			ArrayList<Object> list = new ArrayList<Object>();
			for (JsonElement item : element.getAsJsonArray()) {
				list.add(plain(item));
			}
			return list;
		}
		if (element.isJsonNull()) {
			return null;
		}
		JsonPrimitive value = element.getAsJsonPrimitive();
		// Numbers come back as a Number, not as a specific Integer or Double, so callers convert
		// with intValue or doubleValue. For example, {"a":1} gives a map whose a is a Number.
		return value.isNumber() ? value.getAsNumber() : value.isBoolean() ? value.getAsBoolean() : value.getAsString();
	}

	public String serialize(Object obj) {
		return gson.toJson(obj);
	}
}
