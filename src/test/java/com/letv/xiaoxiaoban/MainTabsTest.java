/*
 * Robolectric tests that drive MainActivity, its tab fragments and the search and results screens,
 * against the servers TestSupport starts, and check both sides: views and started intents in the
 * app, and ApiServer's tables and device operations or ToyStandIn's reported state on the other.
 * Most tests reach the main screen through startMain, which logs in via TestSupport and builds
 * MainActivity from the intent the login returns. Asynchronous results are polled with
 * TestSupport.waitUntil, using small Callable predicates built by the helpers at the end such as
 * gridHolds, toyState and lastOp. tearDown puts the animator duration scale back before stopping
 * the servers, because one test sets it to zero partway through.
 */
package com.letv.xiaoxiaoban;

import static com.letv.xiaoxiaoban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.activity.AbilityTestExplainActivity;
import com.letv.xiaoxiaoban.activity.ChoiceActivity;
import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.activity.HistoryTestResultActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.activity.PrivatechannelActivity;
import com.letv.xiaoxiaoban.activity.RadioStationActivity;
import com.letv.xiaoxiaoban.activity.RecentPlayActivity;
import com.letv.xiaoxiaoban.activity.SearchActivity;
import com.letv.xiaoxiaoban.activity.SearchStoryActivity;
import com.letv.xiaoxiaoban.activity.SpeakForYouActivity;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.activity.TabTellStoryActivity;
import com.letv.xiaoxiaoban.activity.VideoViewDemo;
import com.letv.xiaoxiaoban.fragment.TabAnimationFragment;
import com.letv.xiaoxiaoban.fragment.TabIndexFragment;
import com.letv.xiaoxiaoban.fragment.TabMineFragment;
import com.letv.xiaoxiaoban.fragment.TabNewDiscoverFragment;
import com.letv.xiaoxiaoban.model.CategoryItem;
import com.letv.xiaoxiaoban.model.HotSearchKey;
import com.letv.xiaoxiaoban.util.ACache;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.widget.CustomSignInDialog;
import com.letv.xiaoxiaoban.widget.CustomUpdateDialog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stub.server.ApiServer;
import stub.toy.ToyStandIn;

/** The main screen, its four tabs, search and the results grid, with the server and the toy up. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	/**
	 * Every test needs the servers running before any login or screen is built, so they start here
	 * rather than inside each test.
	 */
	@Before
	public void setUp() {
		TestSupport.startServers();
	}

	@After
	public void tearDown() {
		// The scale goes back to 1 before the servers stop, and @After runs even when a test
		// fails, so a zero scale set in one test cannot carry into the next.
		durationScale(1f);
		TestSupport.stopServers();
	}

	/**
	 * Title buttons are counted from 1 while pager pages are counted from 0, so title_rdi_3
	 * selects page 2 and hides the title layout, and title_rdi_1 selects page 0 and shows it
	 * again.
	 */
	@Test
	public void mainScreenSwitchesTabsDrivesTheToyAndChecksIn() {
		final MainActivity main = startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.main_viewpager);
		main.findViewById(R.id.title_rdi_3).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.GONE, main.findViewById(R.id.title_layout).getVisibility());
		main.findViewById(R.id.title_rdi_1).performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(View.VISIBLE, main.findViewById(R.id.title_layout).getVisibility());

		// the now-playing panel: play and pause reach the toy, the buttons follow
		main.findViewById(R.id.platstatusryt).performClick();
		assertEquals(View.VISIBLE, main.findViewById(R.id.playbackryl).getVisibility());
		// the cover spins for hours; without a zero duration scale Robolectric plays every frame
		durationScale(0f);
		main.findViewById(R.id.play).performClick();
		// The pause button is asserted only after ToyStandIn reports "Playing", because the button
		// follows the toy's state rather than the click itself.
		waitUntil(toyState("Playing"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.pause).getVisibility());
		// the panel names what the toy reports it plays
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ToyStandIn.playing().equals(((TextView) main.findViewById(R.id.audioname)).getText().toString());
			}
		});
		main.findViewById(R.id.pause).performClick();
		// After pause the toy's state changes first and the play button comes back later, so the
		// button is polled instead of asserted at once.
		waitUntil(toyState("Pause"));
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.play).getVisibility() == View.VISIBLE;
			}
		});
		// the seekbar's value is sent unscaled, as the toy screen sends its own
		main.onProgressChanged(null, 50, true);
		// lastOp looks only at the newest device op, so this passes only once a volume op is the
		// latest one sent: 50 from the seekbar must arrive as "50", not as a scaled value.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Map<String, String> op = lastOp();
				return op != null && "volume".equals(op.get("act")) && "50".equals(op.get("volume"));
			}
		});

		// The check-in image should open a CustomSignInDialog and write a row to the server.
		main.findViewById(R.id.img_qiandao).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof CustomSignInDialog;
			}
		});
		// Exactly one row in "checkins" shows that the single click produced a single check-in.
		assertEquals(1, ApiServer.table("checkins").size());
	}

	@Test
	public void updateIsOfferedAndDownloadedAndTheNoNetworkReloadLogsInAgain() {
		Intent next = TestSupport.login();
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric's networks carry no type name, which the mobile-data warning reads
		for (NetworkInfo info : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getAllNetworkInfo()) {
			// Every network gets a name from its type, "MOBILE" for mobile and "WIFI" for the
			// rest, so the warning code finds a name on each of them.
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "WIFI");
		}
		// The installed version name is set to "0.9" before MainActivity starts; the test then
		// waits for a CustomUpdateDialog to be offered.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		// The "nonetwork" extra makes the screen start with the empty reload layout shown and the
		// content frame gone, as the next two asserts check.
		final MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(next).putExtra("nonetwork", true)).setup().get();
		assertEquals(View.VISIBLE, main.findViewById(R.id.emptylayout).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.content_frame).getVisibility());

		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowDialog.getLatestDialog() instanceof CustomUpdateDialog;
			}
		});
		// Accepting the update starts the download, and the install intent is started only after
		// it finishes, so it is polled for below.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		final Intent[] install = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// getNextStartedActivity removes the intent from the queue, so it is kept in the
				// one-element array for the asserts after the wait; an anonymous class can only
				// capture final locals.
				install[0] = shadowOf(main).getNextStartedActivity();
				return install[0] != null;
			}
		});
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// A non-empty file at the intent's data path shows the APK bytes were written before
		// installation was requested.
		assertTrue(new File(install[0].getData().getPath()).length() > 0);

		// Reloading must show the content frame, hide the empty layout and leave LeConfig.isLogin
		// true, meaning the reload logged in again.
		main.findViewById(R.id.reloadRippleView).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return main.findViewById(R.id.content_frame).getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, main.findViewById(R.id.emptylayout).getVisibility());
		assertTrue(LeConfig.isLogin);
	}

	@Test
	public void homeTabShowsTheDayPlanChecksOffATaskAndStartsTheClass() {
		Intent next = TestSupport.login();
		// with no baby picture stored, the home tab fetches the avatar and stores it as the baby's
		final SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("com.letv.user", Context.MODE_PRIVATE);
		Callable<Boolean> pictureStored = new Callable<Boolean>() {
			public Boolean call() {
				return stored.getString("baby_image", "").length() > 0;
			}
		};
		// The login path stores a picture first; removing it afterwards means the next stored
		// value can only come from the home tab.
		waitUntil(pictureStored);
		stored.edit().remove("baby_image").commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		waitUntil(pictureStored);
		assertTrue(stored.getString("baby_image", "").endsWith("/baby_avatar.png"));
		// fragment() idles the main looper first, so the home fragment's view already exists when
		// it is read.
		final View home = fragment(main, TabIndexFragment.class).getView();
		final ListView tasks = (ListView) home.findViewById(R.id.task_views);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return tasks.getAdapter() != null && tasks.getAdapter().getCount() > 0
						&& ((LinearLayout) home.findViewById(R.id.custom_channel)).getChildCount() > 0;
			}
		});
		assertEquals("乐乐", text(home, R.id.tv_name));
		assertEquals("0", text(home, R.id.tv_score));
		assertTrue(text(home, R.id.tv_age).contains("岁"));

		// getView builds a new row for position 0 outside the list's own layout; clicking it
		// should set action 0 of the first day plan to status 1 on the server.
		tasks.getAdapter().getView(0, null, tasks).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ApiServer.table("day_plans").get(0).getAsJsonObject().getAsJsonArray("actions").get(0)
						.getAsJsonObject().get("status").getAsInt() == 1;
			}
		});
		home.findViewById(R.id.btn_beginclass).performClick();
		// The clause id is read from the server's first day plan, then the newest device op must
		// be a "clause" op carrying that same id.
		final String clause = ApiServer.table("day_plans").get(0).getAsJsonObject().get("clause_id").getAsString();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				Map<String, String> op = lastOp();
				return op != null && "clause".equals(op.get("op")) && clause.equals(op.get("id"));
			}
		});

		assertNextScreen(main, home, R.id.btn_customclass, AbilityTestExplainActivity.class);
		// The score link is checked by hand rather than with assertNextScreen because it also
		// carries the "frommainpage" extra, which must be true.
		home.findViewById(R.id.view_score).performClick();
		Intent results = shadowOf(main).getNextStartedActivity();
		assertEquals(HistoryTestResultActivity.class.getName(), results.getComponent().getClassName());
		assertTrue(results.getBooleanExtra("frommainpage", false));
		assertNextScreen(main, home, R.id.btn_more_bottom, PrivatechannelActivity.class);
	}

	@Test
	public void cartoonTabShowsCachedBannersAndCollectionsThatOpenTheirScreens() {
		final MainActivity main = startMain();
		main.findViewById(R.id.title_rdi_2).performClick();
		final View tab = fragment(main, TabAnimationFragment.class).getView();
		final ListView list = (ListView) tab.findViewById(R.id.list_radio_category);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() > 1;
			}
		});
		// The banner response is written to ACache under "TabAnimationFragmentBanner"; the
		// "banner_url" check shows it is the banner data that was stored.
		assertTrue(ACache.get(main).getAsString("TabAnimationFragmentBanner").contains("banner_url"));

		// the first banner names an album: its details open the story detail screen
		ViewPager banners = (ViewPager) tab.findViewById(R.id.banner_pager);
		// Child 0 of the banner pager is clicked; the detail screen starts only after the album is
		// looked up, so the started intent is polled.
		banners.getChildAt(0).performClick();
		final Intent[] detail = new Intent[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				detail[0] = shadowOf(main).getNextStartedActivity();
				return detail[0] != null;
			}
		});
		assertEquals(StoryDetailActivity.class.getName(), detail[0].getComponent().getClassName());

		// a collection row: "more" opens the results grid for its category
		View row = list.getAdapter().getView(1, null, list);
		// The row is built from position 1 with getView, outside the list, and its "more" control
		// should start ChoiceActivity for that row's category.
		row.findViewById(R.id.cartoon_collection_more).performClick();
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(ChoiceActivity.class.getName(), more.getComponent().getClassName());
		assertEquals("经典动画", ((CategoryItem) more.getSerializableExtra("categoryitem")).getName());

		// the results grid pages: 9 albums in pages of 8, load-more brings the last one
		final ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class, more).setup().get();
		final GridView grid = (GridView) choice.findViewById(R.id.content_view);
		waitUntil(gridHolds(grid, 8));
		// The load-more callback is called directly with a null view; since gridHolds needs an
		// exact count, seeing 8 and then 9 shows the second page added just the last album.
		choice.onLoadMore(null);
		waitUntil(gridHolds(grid, 9));
	}

	/**
	 * Each entry is clicked and its started intent taken at once, so every assertNextScreen sees
	 * only the intent its own click produced.
	 */
	@Test
	public void discoverTabEntriesOpenTheirScreens() {
		MainActivity main = startMain();
		main.findViewById(R.id.title_rdi_3).performClick();
		View tab = fragment(main, TabNewDiscoverFragment.class).getView();
		assertNextScreen(main, tab, R.id.mBabyMachineImg, RadioStationActivity.class);
		assertNextScreen(main, tab, R.id.mStoryBabySongDIYImg, TabTellStoryActivity.class);
		assertNextScreen(main, tab, R.id.img_parent_talk, SpeakForYouActivity.class);
		assertNextScreen(main, tab, R.id.img_watch_by_video, VideoViewDemo.class);
		assertNextScreen(main, tab, R.id.device_stateview, DevicePropertyActivity.class);
	}

	@Test
	public void meTabShowsProfileAndMembershipAndLogoutReturnsToLogin() {
		MainActivity main = startMain();
		main.findViewById(R.id.title_rdi_4).performClick();
		View tab = fragment(main, TabMineFragment.class).getView();
		assertEquals("乐乐的妈妈", text(tab, R.id.username));
		assertEquals("积分120", text(tab, R.id.tv_score));
		assertEquals("2030-12-31 到期", text(tab, R.id.expired_at_textview));
		assertNextScreen(main, tab, R.id.iv_messagelyt, MyMessageActivity.class);
		assertNextScreen(main, tab, R.id.play_history_linearlayout, RecentPlayActivity.class);

		tab.findViewById(R.id.rl_exit).performClick();
		// Two seconds of main-looper work run first so the exit dialog is the latest dialog when
		// its positive button is clicked.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertFalse(LeConfig.isLogin);
		// Logging out must clear both the LeConfig flag and the application's current user, not
		// only switch the screen to LoginActivity.
		assertNull(LeXiaoXiaoBanApp.getInstance().getCurrentUser());
	}

	@Test
	public void searchOffersHotKeysAndSuggestionsAndTheResultsGridPagesAndOpensDetails() {
		startMain();
		final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				new Intent().putExtra("type", "cartoon")).setup().get();
		final GridView hot = (GridView) search.findViewById(R.id.grid);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The hot-key grid and the stored search history load separately, so the wait
				// covers both before typing starts.
				return hot.getAdapter() != null && hot.getAdapter().getCount() > 0
						&& !SearchActivity.getHistory(search).isEmpty();
			}
		});
		((EditText) search.findViewById(R.id.editbox)).setText("小");
		ListView suggestions = (ListView) search.findViewById(R.id.listview);
		assertEquals(View.VISIBLE, suggestions.getVisibility());
		assertTrue(suggestions.getAdapter().getCount() > 1);

		// The index of "小熊" among the hot keys is searched for; if it is absent, getItem
		// eventually goes past the adapter and the test fails there.
		int at = 0;
		while (!"小熊".equals(((HotSearchKey) hot.getAdapter().getItem(at)).name)) {
			at++;
		}
		// The item click is made with a null view and with both position and id set to the found
		// index.
		hot.performItemClick(null, at, at);
		Intent results = shadowOf(search).getNextStartedActivity();
		assertEquals(ChoiceActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("小熊", ((HotSearchKey) results.getSerializableExtra("searchkey")).name);

		final ChoiceActivity choice = Robolectric.buildActivity(ChoiceActivity.class, results).setup().get();
		final GridView grid = (GridView) choice.findViewById(R.id.content_view);
		// The "小熊" search yields exactly 3 results; clicking result 0 must open
		// StoryDetailActivity with a positive "id", where -1 would mean the extra is missing.
		waitUntil(gridHolds(grid, 3));
		grid.performItemClick(null, 0, 0);
		Intent detail = shadowOf(choice).getNextStartedActivity();
		assertEquals(StoryDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getIntExtra("id", -1) > 0);
	}

	@Test
	public void storySearchKeepsItsHistoryAndFiresTheRecordAction() {
		startMain();
		ActivityController<SearchStoryActivity> controller = Robolectric.buildActivity(SearchStoryActivity.class,
				new Intent().putExtra("type", "story")).setup();
		final SearchStoryActivity search = controller.get();
		// the box being typed into has the focus (Robolectric reports it only when told)
		shadowOf(search).setCurrentFocus(search.findViewById(R.id.searchname));
		((EditText) search.findViewById(R.id.searchname)).setText("小");
		// The Search button runs the query for "小"; the results grid is filled asynchronously, so
		// it is polled.
		search.findViewById(R.id.Search).performClick();
		final GridView grid = (GridView) search.findViewById(R.id.searchview);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
			}
		});
		grid.performItemClick(null, 0, 0);
		Intent record = shadowOf(search).getNextStartedActivity();
		// A result click starts no particular screen class but an intent with the
		// "com.letv.xiaoxiaoban.storyrecode" action and a positive id.
		assertEquals("com.letv.xiaoxiaoban.storyrecode", record.getAction());
		assertTrue(record.getIntExtra("id", -1) > 0);

		// the history is saved on pause and shown again by the next search screen
		controller.pause().stop();
		SearchStoryActivity again = Robolectric.buildActivity(SearchStoryActivity.class,
				new Intent().putExtra("type", "story")).setup().get();
		// The new screen's history view must hold "小" as its first child, which was saved when the
		// earlier controller paused.
		assertEquals("小", ((TextView) ((ViewGroup) again.findViewById(R.id.history_records_view))
				.getChildAt(0)).getText().toString());
	}

	// ---------------------------------------------------------------- helpers

	private static MainActivity startMain() {
		Intent next = TestSupport.login();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/**
	 * Idling the main looper lets pending fragment transactions from a tab click commit; the first
	 * fragment of the given type is returned, otherwise an AssertionError names the missing type.
	 */
	private static Fragment fragment(MainActivity main, Class<?> type) {
		ShadowLooper.idleMainLooper();
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f;
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/**
	 * performClick returns true only if the view had a click listener; the started intent is then
	 * taken from the queue and its target class compared with the expected screen.
	 */
	private static void assertNextScreen(MainActivity main, View root, int id, Class<?> screen) {
		assertTrue(root.findViewById(id).performClick());
		assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Returns the newest device op, or null when none has been sent yet, so predicates can test
	 * for null instead of failing on an empty list.
	 */
	private static Map<String, String> lastOp() {
		List<Map<String, String>> ops = ApiServer.deviceOps();
		return ops.isEmpty() ? null : ops.get(ops.size() - 1);
	}

	/**
	 * ValueAnimator.setDurationScale is not part of the public SDK, so it is called through
	 * reflection; 0 makes every animation end at once and 1 restores normal timing.
	 */
	private static void durationScale(float scale) {
		ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, scale));
	}

	/**
	 * Requires an exact count, not a minimum, so a page that brings too many items fails as well.
	 */
	private static Callable<Boolean> gridHolds(final GridView grid, final int count) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == count;
			}
		};
	}

	/**
	 * Compares with ToyStandIn.playState() on each poll, for example "Playing" after play and
	 * "Pause" after pause.
	 */
	private static Callable<Boolean> toyState(final String state) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return state.equals(ToyStandIn.playState());
			}
		};
	}
}
