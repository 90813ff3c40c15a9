/*
 * Stores four app objects as JSON strings in preferences: the cached tell story, the cached push
 * story, the user, and the machine kept under the baby key. All access goes through one lazily
 * created shared instance. Each save serializes with the shared JsonSerializer, or writes an empty
 * string for null. Each get turns an empty value back into null, so saving null clears the entry
 * as far as these getters are concerned. Every accessor calls checkPrefs before it reads or
 * writes.
 */
package com.letv.xiaoxiaoban.util;

import com.letv.xiaoxiaoban.model.LeCachedPushStory;
import com.letv.xiaoxiaoban.model.LeCachedTellStory;
import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;

public class LePreference extends BasePreference {

	public static final String PREFERNCE_TELLSTORY_CACHE = "TELLSTORY_CACHE";
	public static final String PREFERNCE_PUSHSTORY_CACHE = "PUSHSTORY_CACHE";
	public static final String PREFERNCE_SUITCARTOON_CACHE = "SUITCARTOON_CACHE";
	public static final String PREFERNCE_BABYRADIO_CACHE = "BABYRADIO_CACHE";
	public static final String PREFERNCE_PUSHSLIDE_CACHE = "PUSHSLIDE_CACHE";
	public static final String PREFERNCE_SHARERANK_CACHE = "SHARERANK_CACHE";
	public static final String PREFERNCE_LEUSER_INFO = "PREFERNCE_LEUSER_INFO";
	public static final String PREFERNCE_LEBABY_INFO = "PREFERNCE_LEBABY_INFO";
	public static final String PREFERNCE_NEXT_TIMESTAMP = "LAST_TIMESTAMP";
	public static final String PREFERNCE_LAST_PUSHTIMESTAMP = "LASTPUSH_TIMESTAMP";
	public static final String PREFERNCE_LAST_BABYRADIOSTAMP = "LASTBABYRADIO_TIMESTAMP";
	public static final String PREFERNCE_LAST_SUITCARTOONTIMESTAMP = "LASTSUITCARTOON_TIMESTAMP";
	

	/**
	 * Shared instance, created on the first getInstance or getInstance_2 call and then reused.
	 */
	private static LePreference instance;
	
	/**
	 * Returns the same object as getInstance_2, but typed as the base class, so callers need
	 * getInstance_2 to reach the typed cache methods below.
	 */
	public static BasePreference getInstance(){
		return getInstance_2();
	}
	
	public static LePreference getInstance_2(){
		if(instance == null){
			instance = new LePreference();
		}
		return instance;
	}
	
	public LeCachedTellStory getCachedTellStory(){
		checkPrefs();
		String json = getString(PREFERNCE_TELLSTORY_CACHE);
		// An absent or empty value is reported as null rather than handed to the deserializer.
		if(!Tools.isEmpty(json)){
			return JsonSerializer.getInstance().deserialize(json, LeCachedTellStory.class);
		}
		return null;
	}
	
	public void saveCachedTellStory(LeCachedTellStory story){
		checkPrefs();
		// The empty default is what a null story is stored as, which makes the matching getter
		// return null later.
		String json = "";
		if(story != null){
			json = JsonSerializer.getInstance().serialize(story);
		}
		save(PREFERNCE_TELLSTORY_CACHE, json);
	}
	
	public LeCachedPushStory getCachedPushStory(){
		checkPrefs();
		String json = getString(PREFERNCE_PUSHSTORY_CACHE);
		if(!Tools.isEmpty(json)){
			return JsonSerializer.getInstance().deserialize(json, LeCachedPushStory.class);
		}
		return null;
	}
	
	public void saveCachedPushStory(LeCachedPushStory story){
		checkPrefs();
		String json = "";
		if(story != null){
			json = JsonSerializer.getInstance().serialize(story);
		}
		save(PREFERNCE_PUSHSTORY_CACHE, json);
	}
	
	public void saveLeUserInfo(LeUser leUser) {
		checkPrefs();
		String json = "";
		if (leUser != null) {
			json = JsonSerializer.getInstance().serialize(leUser);
		}
		save(PREFERNCE_LEUSER_INFO, json);
	}
	
	public LeUser getLeUser(){
		checkPrefs();
		String json = getString(PREFERNCE_LEUSER_INFO);
		if(!Tools.isEmpty(json)){
			return JsonSerializer.getInstance().deserialize(json, LeUser.class);
		}
		return null;
	}
	
	/**
	 * The machine object is saved under the baby key, and getLeBaby reads the same key back.
	 */
	public void saveLeBabyInfo(LeMachine machine) {
		checkPrefs();
		String json = "";
		if (machine != null) {
			json = JsonSerializer.getInstance().serialize(machine);
		}
		save(PREFERNCE_LEBABY_INFO, json);
	}
	
	public LeMachine getLeBaby(){
		checkPrefs();
		String json = getString(PREFERNCE_LEBABY_INFO);
		if(!Tools.isEmpty(json)){
			return JsonSerializer.getInstance().deserialize(json, LeMachine.class);
		}
		return null;
	}
}
