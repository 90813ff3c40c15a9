/*
 * Walks the app's first start as one long Robolectric test. next reaches each screen by building
 * the activity named in the last intent the previous screen started. show lets the screen settle,
 * writes a numbered screenshot and prints the screen's name. The servers run for the whole walk
 * and are stopped in finally, even when a step fails.
 */
package com.letv.xiaoxiaoban;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.letv.xiaoxiaoban.activity.ProductTourActivity;
import com.letv.xiaoxiaoban.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start command (see README): the app from its launcher, with the web API replacement and the
 * toy stand-in up, through the first start as a new user would go: the product tour, the login
 * with the seeded account, the main screen and its four tabs. Prints each screen reached and
 * writes a screenshot of each under target/screenshots. Not named *Test: the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppSession {

	/**
	 * Counts the screenshots taken so far; file names use it as their order prefix.
	 */
	private int shots;

	@Test
	public void run() throws Exception {
		TestSupport.startServers();
		try {
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
			Activity screen = show(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());

			ProductTourActivity tour = (ProductTourActivity) show(next(screen));
			ViewPager pages = (ViewPager) tour.findViewById(R.id.welcome_pager);
			// Page 0 is already shown, so the walk starts at 1.
			for (int i = 1; i < pages.getAdapter().getCount(); i++) {
				pages.setCurrentItem(i);
				show(tour);
			}
			for (Fragment page : tour.getSupportFragmentManager().getFragments()) {
				// The last page is found by its src argument, the drawable it shows; tapping its
				// picture ends the tour.
				if (page.getArguments().getInt("src") == R.drawable.welcome_page_four) {
					page.getView().findViewById(R.id.welcome_pic).performClick();
				}
			}

			// Leaving the tour goes through Splash before the login screen, so next is applied
			// twice.
			final Activity login = show(next(show(next(tour))));
			((EditText) login.findViewById(R.id.id_et_mobile)).setText(TestSupport.MOBILE);
			((EditText) login.findViewById(R.id.etPwd)).setText(TestSupport.PASSWORD);
			show(login);
			login.findViewById(R.id.rpl_login).performClick();
			TestSupport.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					// peekNextStartedActivity leaves the intent queued, so next(login) can still
					// take it.
					return shadowOf(login).peekNextStartedActivity() != null;
				}
			});

			Activity main = show(next(login));
			ViewGroup tabs = (ViewGroup) main.findViewById(R.id.main_radiogroup);
			// Clicks every child of main_radiogroup in order and takes a screenshot after each.
			for (int i = 0; i < tabs.getChildCount(); i++) {
				tabs.getChildAt(i).performClick();
				show(main);
			}
		} finally {
			TestSupport.stopServers();
		}
	}

	/** Opens the screen the given one started last. */
	private static Activity next(Activity from) {
		// getNextStartedActivity removes the intent from the queue; the same intent is passed to
		// the new activity so its extras arrive.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> screen;
		try {
			screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Lets the screen settle, prints its name and writes its screenshot. */
	private Activity show(Activity screen) throws Exception {
		for (int i = 0; i < 10; i++) {
			// Ten rounds of idling the looper for 100 ms and sleeping 50 ms give background
			// threads time to post their results before the shot.
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			Thread.sleep(50);
		}
		View root = screen.getWindow().getDecorView();
		// createBitmap rejects a zero width or height, so a view not yet laid out still gets a 1
		// by 1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The third shot, taken of SplashActivity, would be named 03-SplashActivity.png.
		File out = new File("target/screenshots", String.format("%02d-%s.png", ++shots,
				screen.getClass().getSimpleName()));
		out.getParentFile().mkdirs();
		FileOutputStream stream = new FileOutputStream(out);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		} finally {
			stream.close();
		}
		System.out.println("AppSession: reached " + screen.getClass().getSimpleName() + " -> " + out.getPath());
		return screen;
	}
}
