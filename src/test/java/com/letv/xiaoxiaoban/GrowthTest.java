/*
 * Checks the growth screens and the baby calendar under Robolectric against the servers
 * TestSupport starts, with a user logged in before each test. Tests open screens through start,
 * answer ability-test questions through answer, and poll the off-thread server replies with
 * TestSupport.waitUntil, often through the finished condition. Results are checked two ways:
 * through the intent a screen starts next, via assertStarted, and through the tables and device
 * operations ApiServer records.
 */
package com.letv.xiaoxiaoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.activity.AbilityTestExplainActivity;
import com.letv.xiaoxiaoban.activity.AttractNewRepelActivity;
import com.letv.xiaoxiaoban.activity.BabyCalenderActivity;
import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.activity.TestSpecificationActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LePreference;

import java.util.HashMap;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stub.server.ApiServer;

/** Growth tests (intro, questions, results, pain spots) and the baby calendar. */
@RunWith(RobolectricTestRunner.class)
public class GrowthTest {

	@Before
	public void setUp() {
		// Servers start first because the login goes through them.
		TestSupport.startServers();
		TestSupport.login();
	}

	@After
	public void tearDown() {
		TestSupport.stopServers();
	}

	@Test
	public void introShowsTheAgeAndBeginsATest() {
		AbilityTestExplainActivity intro = start(AbilityTestExplainActivity.class, null);
		final TextView age = (TextView) intro.findViewById(R.id.tv_babyage);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return age.getText().toString().startsWith("宝宝当前年龄：");
			}
		});
		// With no test left unfinished, the resume button stays hidden.
		assertEquals(View.GONE, intro.findViewById(R.id.continue_lasttest).getVisibility());
		intro.findViewById(R.id.begintest_btn).performClick();
		assertStarted(intro, AbilityTestActivity.class);
	}

	@Test
	public void aTestLeftMidwayResumesAndIsScored() {
		AbilityTestActivity test = start(AbilityTestActivity.class, null);
		// Answers the first question and moves on, then chooses an answer on the second without
		// moving on.
		answer(test, 1, true);
		answer(test, 1, false);
		// Back mid-test closes the test and returns to the intro, leaving the test resumable.
		test.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		TestSupport.waitUntil(finished(test));
		assertStarted(test, AbilityTestExplainActivity.class);

		AbilityTestExplainActivity intro = start(AbilityTestExplainActivity.class, null);
		final View resume = intro.findViewById(R.id.continue_lasttest);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return resume.getVisibility() == View.VISIBLE;
			}
		});
		resume.performClick();
		Intent continued = shadowOf(intro).getNextStartedActivity();
		assertTrue(continued.getBooleanExtra("continuetest", false));
		test = Robolectric.buildActivity(AbilityTestActivity.class, continued).setup().get();
		final TextView topic = (TextView) test.findViewById(R.id.topic);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The resumed test reopens at question 2, whose topic begins with "2、".
				return topic.getText().toString().startsWith("2、");
			}
		});
		// Five more answers and clicks finish the test; the click after the last question submits
		// it.
		answer(test, 5, true);
		TestSupport.waitUntil(finished(test));
		assertStarted(test, HistoryTestResultActivity.class);
		// Only the finished test was stored, so there is exactly one growth_tests row.
		assertEquals(1, ApiServer.table("growth_tests").size());
	}

	@Test
	public void resultsShowTheScoreAndTheNextTestDate() throws Exception {
		JSONArray answers = new JSONArray();
		// Builds a full answer set by choosing the first answer of every question in the server's
		// table.
		for (JsonElement question : ApiServer.table("questions")) {
			JSONObject pair = new JSONObject();
			pair.put("question_id", question.getAsJsonObject().get("id").getAsString());
			pair.put("answer_id", question.getAsJsonObject().getAsJsonArray("answers").get(0).getAsJsonObject()
					.get("id").getAsString());
			answers.put(pair);
		}
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("sno", LeXiaoXiaoBanApp.getInstance().getCurrentUser().sno);
		map.put("result", answers);
		assertTrue(HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/operation/growth_test", map, "POST")
				.isSuccess());

		// TEST_MODE 1 is the mode under which the results screen shows the next-test date checked
		// below.
		Intent intent = new Intent().putExtra("TEST_MODE", 1);
		HistoryTestResultActivity results = start(HistoryTestResultActivity.class, intent);
		final TextView next = (TextView) results.findViewById(R.id.test_explain_btn);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return next.getText().toString().startsWith("下次测评:");
			}
		});
		assertFalse(results.isLoadingDialogShowing());
		assertEquals(View.VISIBLE, results.findViewById(R.id.img_recustom).getVisibility());
		assertTrue(((TextView) results.findViewById(R.id.tv_score)).getText().length() > 0);
		next.performClick();
		assertStarted(results, TestSpecificationActivity.class);
	}

	@Test
	public void pickedPainSpotsAreSavedAsTheMembersTags() {
		AttractNewRepelActivity spots = start(AttractNewRepelActivity.class, null);
		final ViewGroup rows = (ViewGroup) spots.findViewById(R.id.custom_channel);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() > 0;
			}
		});
		View submit = spots.findViewById(R.id.view_checkclass);
		assertFalse(submit.isEnabled());
		// Each row has a bubble group; clicking the first bubble of the first row picks one spot
		// and enables submit.
		ViewGroup bubbles = (ViewGroup) rows.getChildAt(0).findViewById(R.id.wwv_bubbles);
		bubbles.getChildAt(0).performClick();
		assertTrue(submit.isEnabled());
		// a new intent clears the picks but leaves submit on: submitting nothing blocks nothing
		ReflectionHelpers.callInstanceMethod(spots, "onNewIntent", ClassParameter.from(Intent.class, new Intent()));
		submit.performClick();
		// With nothing picked, submit starts no request, so no loading dialog shows.
		assertFalse(spots.isLoadingDialogShowing());
		bubbles.getChildAt(0).performClick();
		submit.performClick();
		TestSupport.waitUntil(finished(spots));
		assertStarted(spots, MainActivity.class);
		// The one picked spot is saved as the tags string ";11;" on the first account.
		assertEquals(";11;", ApiServer.table("accounts").get(0).getAsJsonObject().get("tags").getAsString());
	}

	@Test
	public void calendarShowsTheDayTicksATaskAndBeginsTheClass() {
		final BabyCalenderActivity calendar = start(BabyCalenderActivity.class, null);
		final ListView tasks = (ListView) calendar.findViewById(R.id.device_list);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return tasks.getChildCount() > 0;
			}
		});
		assertTrue(((ViewGroup) calendar.findViewById(R.id.linearLayout1)).getChildCount() > 0);
		// The table is compared as a string, so any change to any day plan counts as the tick
		// reaching the server.
		final String before = ApiServer.table("day_plans").toString();
		tasks.getChildAt(0).findViewById(R.id.row_action_item_container).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !ApiServer.table("day_plans").toString().equals(before);
			}
		});

		calendar.findViewById(R.id.btn_begin_class).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !ApiServer.deviceOps().isEmpty();
			}
		});
		// Beginning the class sends a device operation whose op is "clause".
		assertEquals("clause", ApiServer.deviceOps().get(0).get("op"));

		TextView month = (TextView) calendar.findViewById(R.id.tv_calendar_month);
		String shown = month.getText().toString();
		calendar.findViewById(R.id.rela_btn_next_month).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !calendar.isLoadingDialogShowing();
			}
		});
		// Moving to the next month must change the month label.
		assertFalse(shown.equals(month.getText().toString()));
	}

	@Test
	public void calendarWithoutAUserOpensTheLoginScreenAndCloses() {
		// The user is cleared both in memory and in saved preferences, so the calendar has no user
		// to fall back to.
		LeXiaoXiaoBanApp.getInstance().clearUser();
		LePreference.getInstance_2().saveLeUserInfo(null);
		BabyCalenderActivity calendar = start(BabyCalenderActivity.class, null);
		assertTrue(calendar.isFinishing());
		assertStarted(calendar, LoginActivity.class);
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// A null intent becomes an empty one; either way it is pointed at the requested screen.
		Intent i = intent == null ? new Intent() : intent;
		i.setClass(RuntimeEnvironment.getApplication(), screen);
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** Picks the first option of the question shown; with next, goes on (or submits after the last). */
	private static void answer(final AbilityTestActivity test, int questions, boolean next) {
		for (int i = 0; i < questions; i++) {
			TestSupport.waitUntil(new Callable<Boolean>() {
				public Boolean call() {
					RadioGroup group = AbilityTestActivity.getOptionGroup(test);
					return group != null && group.getChildCount() > 0;
				}
			});
			View button = test.findViewById(R.id.continue_btn);
			// Continue stays disabled until an option is checked.
			assertFalse(button.isEnabled());
			((RadioButton) AbilityTestActivity.getOptionGroup(test).getChildAt(0)).setChecked(true);
			assertTrue(button.isEnabled());
			if (next) {
				button.performClick();
			}
		}
	}

	/**
	 * Wraps isFinishing as a poll condition for waitUntil.
	 */
	private static Callable<Boolean> finished(final Activity screen) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return screen.isFinishing();
			}
		};
	}

	private static void assertStarted(Activity from, Class<?> screen) {
		// Consumes the next started intent, so two calls in a row check two different starts.
		assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}
}
