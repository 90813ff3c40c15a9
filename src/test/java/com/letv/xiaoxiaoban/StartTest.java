/*
 * Drives the launcher screen through its two start paths under Robolectric. With no
 * "has_illustrated" flag in the welcome-page preferences, the splash hands over to the product
 * tour, whose last page leads back to the splash and then to login. With the flag set, the splash
 * plays an intro video and its skip control goes to login. Each test gets a fresh Robolectric
 * application, so the first test starts with empty preferences.
 */
package com.letv.xiaoxiaoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.VideoView;

import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.ProductTourActivity;
import com.letv.xiaoxiaoban.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's two ways in: the product tour on the first start, the intro video later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstStartShowsTheTourAndItsLastPageLeadsToLogin() {
		// Building with the launcher intent and running setup takes the splash through its
		// start-up; the screen it chose is then read from the next started intent.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
		Intent tourIntent = shadowOf(splash).getNextStartedActivity();
		assertEquals(ProductTourActivity.class.getName(), tourIntent.getComponent().getClassName());

		ProductTourActivity tour = Robolectric.buildActivity(ProductTourActivity.class, tourIntent).setup().get();
		ViewPager pager = (ViewPager) tour.findViewById(R.id.welcome_pager);
		assertEquals(3, pager.getAdapter().getCount());
		// Index 2 is the last of the three pages; idling the main looper lets the pager create
		// that page's fragment before the fragments are searched.
		pager.setCurrentItem(2);
		ShadowLooper.idleMainLooper();
		View lastPage = null;
		for (Fragment page : tour.getSupportFragmentManager().getFragments()) {
			// The last page is recognised by the drawable in its "src" argument; if no fragment
			// matches, lastPage stays null and the click below fails with a NullPointerException.
			if (page.getArguments().getInt("src") == R.drawable.welcome_page_four) {
				lastPage = page.getView().findViewById(R.id.welcome_pic);
			}
		}
		assertTrue(lastPage.performClick());
		Intent back = shadowOf(tour).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), back.getComponent().getClassName());
		assertTrue(tour.isFinishing());

		// The intent the tour started is reused, so this second splash run sees whatever state the
		// tour left and now goes straight to login.
		SplashActivity again = Robolectric.buildActivity(SplashActivity.class, back).setup().get();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// With both input fields empty, the login button starts out disabled.
		assertFalse(login.findViewById(R.id.btn_login).isEnabled());
	}

	@Test
	public void laterStartPlaysTheIntroAndSkipLeadsToLogin() {
		RuntimeEnvironment.getApplication().getSharedPreferences("com.letv.welcomepage", Context.MODE_PRIVATE)
				.edit().putBoolean("has_illustrated", true).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
		VideoView video = (VideoView) splash.findViewById(R.id.vv_welcomepage);
		// The video URI must end in the raw resource id, which is how an android.resource URI is
		// formed.
		assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.le_inro));
		// While the intro plays, no other screen has been started yet.
		assertEquals(null, shadowOf(splash).getNextStartedActivity());

		splash.findViewById(R.id.tv_jump).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	private static Intent launcher() {
		return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
	}
}
