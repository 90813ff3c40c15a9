/*
 * Holds process-wide state for the app. onCreate records the single instance, builds the IM
 * helper, initialises the shared ImageLoader with display options every screen reuses, and starts
 * an asynchronous read of the meta data. That read is filtered and applied only when it is not
 * empty. Screens reach this object through getInstance or getAppContext and read or replace the
 * signed-in user and bound machine; clearUser drops both together with the stored credentials. The
 * static tradeNo and metaData are plain fields shared across threads and screens without locking.
 */
package com.letv.xiaoxiaoban;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.letv.xiaoxiaoban.model.LeMachine;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.util.ImHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

import rx.util.async.Async;
import unnamed.MetaJsonApplier;
import unnamed.MetaJsonLoader;
import unnamed.NotEmptyFilter;

/**
 * The application: holds the signed-in user, the bound machine and the IM helper for every screen.
 */
public class LeXiaoXiaoBanApp extends Application {

	/**
	 * Assigned in onCreate, so getInstance returns null and getAppContext throws
	 * NullPointerException if either is called before the application has been created.
	 */
	private static LeXiaoXiaoBanApp instance;

	/** Trade number of the order being paid, checked by the pay polling thread. */
	public static String tradeNo;
	/** Decoded assets/meta_1.json (the private channel's categories); empty until it is read. */
	public static Map metaData = new HashMap();

	private LeUser user;
	private LeMachine machine;
	private ImHelper imHelper;
	/**
	 * Zero until setGrowthPeriod is called; nothing in this class derives it.
	 */
	private int growthPeriod;
	private DisplayImageOptions displayImageOptions;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		imHelper = new ImHelper();

		// The ImageLoader singleton must be initialised before any display call, and doing it here
		// ensures that happens before any screen loads images.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this).build());
		// RGB_565 stores two bytes per pixel instead of four, halving decoded bitmap memory at the
		// cost of alpha; images are cached both in memory and on disk.
		displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// load the meta data off the main thread
		Async.start(new MetaJsonLoader(this)).filter(new NotEmptyFilter(this))
				.subscribe(new MetaJsonApplier(this));
	}

	public static LeXiaoXiaoBanApp getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public LeUser getCurrentUser() {
		return user;
	}

	public void setUser(LeUser user) {
		this.user = user;
	}

	public LeMachine getMachine() {
		return machine;
	}

	public void setMachine(LeMachine machine) {
		this.machine = machine;
	}

	/** Forgets the signed-in user, the machine and the saved login (logout). */
	public void clearUser() {
		// Both references are cleared, so any caller of getCurrentUser or getMachine gets null
		// until a new login sets them again.
		user = null;
		machine = null;
		// the next start shows the login screen (SplashActivity.checkLoginAndNavigate)
		getSharedPreferences("com.letv.user", MODE_PRIVATE).edit().remove("user_telephone").remove("pwd").apply();
	}

	public ImHelper getImHelper() {
		return imHelper;
	}

	public DisplayImageOptions getDisplayImageOptions() {
		return displayImageOptions;
	}

	public int getGrowthPeriod() {
		return growthPeriod;
	}

	public void setGrowthPeriod(int growthPeriod) {
		this.growthPeriod = growthPeriod;
	}
}
