/*
 * Shared setup for the app tests. Before each test it starts ToyStandIn and ApiServer and points
 * the server at the toy's port. It also registers a created LeSocketManagerService binder, so that
 * the app's bindService calls reach it. stopServers undoes this after each test, in the same
 * pairing. login fills in and submits the real login screen, and waitUntil is the polling loop
 * every test uses for the app's background work.
 */
package com.letv.xiaoxiaoban;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.EditText;

import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.service.LeSocketManagerService;
import com.letv.xiaoxiaoban.util.LeConfig;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stub.server.ApiServer;
import stub.toy.ToyStandIn;

/**
 * Shared by the tests: the web API replacement and the toy stand-in up on this machine, the seed
 * account logged in through the login screen, and a wait for the app's background work.
 */
public final class TestSupport {

	/**
	 * Seed account credentials; UserListsTest passes the same pair to its own logIn.
	 */
	public static final String MOBILE = "13800138000";
	public static final String PASSWORD = "abc12345";

	/**
	 * Set by startServers and used by stopServers; calling stopServers first would throw a
	 * NullPointerException.
	 */
	private static LeSocketManagerService service;

	private TestSupport() {
	}

	/**
	 * Fresh server and toy state; the seed machine's ip points at the toy. Robolectric runs no
	 * bound service by itself, so the app is handed the socket service's binder.
	 */
	public static void startServers() {
		// the app keeps its login state in statics, which outlive one test
		LeConfig.resetValue();
		// The toy starts first because its port must be handed to the server before the server
		// starts.
		int toyPort = ToyStandIn.start();
		ApiServer.setToyAddress("127.0.0.1", toyPort);
		ApiServer.start();
		Application app = RuntimeEnvironment.getApplication();
		// The service is created but never bound by Robolectric; its onBind binder is registered
		// for the component, so the app's bindService gets that binder.
		service = Robolectric.buildService(LeSocketManagerService.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, LeSocketManagerService.class), service.onBind(null));
	}

	public static void stopServers() {
		// a live service would reconnect to the next test's toy
		service.onDestroy();
		// The service is destroyed before the servers stop.
		ApiServer.stop();
		ToyStandIn.stop();
	}

	/** Runs the main looper (advancing its clock) until the condition holds, or fails after 10 s. */
	public static void waitUntil(Callable<Boolean> condition) {
		try {
			// Each round advances the looper clock 50 ms and then sleeps 50 ms, so 200 rounds give
			// about 10 s for background threads.
			for (int i = 0; i < 200; i++) {
				ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
				// An exception from the condition, such as an index out of range, ends the wait at
				// once as an AssertionError; it is not retried.
				if (condition.call()) {
					return;
				}
				Thread.sleep(50);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		throw new AssertionError("condition not met in time");
	}

	/** Logs the seed account in through the login screen; returns the screen it goes on to. */
	public static Intent login() {
		// The login screen is the real one; its fields are filled by id.
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.id_et_mobile)).setText(MOBILE);
		((EditText) login.findViewById(R.id.etPwd)).setText(PASSWORD);
		// performClick returns false when the view has no click listener, so this assertion
		// catches a login button that is not wired up.
		assertTrue(login.findViewById(R.id.rpl_login).performClick());
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Login counts as done only when the app has set LeConfig.isLogin and the login
				// screen has finished itself.
				return LeConfig.isLogin && login.isFinishing();
			}
		});
		// Returns the intent the login screen started, which callers can use to build the
		// following screen.
		return shadowOf(login).getNextStartedActivity();
	}
}
