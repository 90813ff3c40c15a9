/*
 * Robolectric tests of the user's lists: favourites in two screens, downloads on the toy, the
 * day's playlist, recent plays, messages and dubs. Each test starts the stub servers, logs in
 * through the real login screen (the downloads test uses TestSupport.login), builds the list
 * activity, waits for server data, then opens an item and deletes through edit mode. Results are
 * checked in the adapters, in the stub ApiServer tables or device operations, and in the
 * ToyStandIn's downloads. Favourites are added directly through the HTTP API before a screen
 * loads, so the first page is already full. The helpers share the waiting, counting and
 * last-operation lookups.
 */
package com.letv.xiaoxiaoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.letv.xiaoxiaoban.activity.BaseActivity;
import com.letv.xiaoxiaoban.activity.FavoriteActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.activity.MessageDetailsActivity;
import com.letv.xiaoxiaoban.activity.MyDownloadedActivity;
import com.letv.xiaoxiaoban.activity.MyFavoriteActivity;
import com.letv.xiaoxiaoban.activity.MyLoveListActivity;
import com.letv.xiaoxiaoban.activity.MyMessageActivity;
import com.letv.xiaoxiaoban.activity.MyPlaylistActivity;
import com.letv.xiaoxiaoban.activity.MyVoiceActivity;
import com.letv.xiaoxiaoban.activity.RecentPlayActivity;
import com.letv.xiaoxiaoban.activity.ShareStoryDetailInfoActivity;
import com.letv.xiaoxiaoban.activity.StoryDetailActivity;
import com.letv.xiaoxiaoban.fragment.CompleteDownloadFragment;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.model.LePlaybackRecordWrapper;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.model.PlaylistItem;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import stub.server.ApiServer;
import stub.toy.ToyStandIn;
import unnamed.CartoonRefreshListener;
import unnamed.PlaybackRecordAdapter2;

/** The user's lists: favourites, downloads on the toy, playlist, recent plays, messages, dubs. */
@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
	/**
	 * The application, set before each test; start() and the playlist preferences use it.
	 */
	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Unlike the other test classes, setUp does not log in; each test chooses its account or
		// login path.
		TestSupport.startServers();
	}

	@After
	public void tearDown() {
		TestSupport.stopServers();
	}

	@Test
	public void favouritesPageOpenAndDeleteTheCheckedOfTheShownPage() throws Exception {
		logIn("13800138000", "abc12345");
		// One radio favourite and nine cartoon favourites, episodes 101 to 109.
		favorite("radio", 2101);
		for (int ep = 101; ep <= 109; ep++) {
			favorite("cartoon", ep);
		}
		final MyLoveListActivity a = start(MyLoveListActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The first cartoon page holds eight of the nine, so one is left for the next
				// page.
				return count(MyLoveListActivity.getCartoonAdapter(a)) == 8 && count(MyLoveListActivity.getRadioAdapter(a)) == 1;
			}
		});
		// pull up on the cartoon page: the next page is appended
		new CartoonRefreshListener(a).onLoadMore(null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count(MyLoveListActivity.getCartoonAdapter(a)) == 9;
			}
		});
		// Page 0 of the pager holds the cartoon list.
		ListView cartoons = (ListView) MyLoveListActivity.getPager(a).getChildAt(0).findViewById(R.id.content_views);
		cartoons.performItemClick(null, 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(StoryDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("id", -1));
		// The first row opens its story with id 1 at sort position 9.
		assertEquals(9, detail.getIntExtra("sort", -1));

		// edit mode on the cartoon page: select all, delete, confirm
		deleteAllInEditMode(a);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the radio favourite may remain, both on the server and as the cartoon page
				// emptied.
				return ApiServer.table("favorites").size() == 1 && count(MyLoveListActivity.getCartoonAdapter(a)) == 0;
			}
		});
		assertEquals(2101, ApiServer.table("favorites").get(0).getAsJsonObject().get("foreign_id").getAsInt());
		// Deleting on the cartoon page leaves the radio page untouched.
		assertEquals(1, count(MyLoveListActivity.getRadioAdapter(a)));
	}

	@Test
	public void olderFavouritesListPageOpenAndDelete() throws Exception {
		logIn("13800138000", "abc12345");
		for (int ep = 101; ep <= 109; ep++) {
			favorite("cartoon", ep);
		}
		final MyFavoriteActivity a = start(MyFavoriteActivity.class);
		final ListView list = (ListView) a.findViewById(R.id.my_favorite_list);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count(list.getAdapter()) == 8;
			}
		});
		// stopping a scroll at the last row asks for the next page
		a.onScroll(list, 0, 8, 8);
		a.onScrollStateChanged(list, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count(list.getAdapter()) == 9;
			}
		});
		list.performItemClick(null, 0, 0);
		// The detail screen may start later, so the intent is polled.
		Intent detail = waitForStarted(a);
		assertEquals(StoryDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("id", -1));

		// The action button enters edit mode, in which a row click checks the row rather than
		// opening it.
		a.getActionButton().performClick();
		ShadowLooper.idleMainLooper();
		list.performItemClick(list.getChildAt(0), 0, 0);
		a.findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// One of the nine favourites is deleted on the server and on the list.
				return ApiServer.table("favorites").size() == 8 && count(list.getAdapter()) == 8;
			}
		});

		// the favourites pager shows its pages
		FavoriteActivity pager = start(FavoriteActivity.class);
		// The pager screen is only checked for having pages.
		assertTrue(((ViewPager) pager.findViewById(R.id.pager)).getAdapter().getCount() > 0);
	}

	@Test
	public void downloadsOnTheToyListPushAndDelete() throws Exception {
		// the Mine tab (which logs in to IM) opens the downloads
		MainActivity main = Robolectric.buildActivity(MainActivity.class, TestSupport.login()).setup().get();
		main.findViewById(R.id.title_rdi_4).performClick();
		ShadowLooper.idleMainLooper();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The Mine tab logs in to IM, and this is awaited before its downloads button is
				// used.
				return LeXiaoXiaoBanApp.getInstance().getImHelper().isLogin();
			}
		});
		main.findViewById(R.id.iv_downloaed_video).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// the list and the push work also when the app holds no user (a restarted process)
		LeUser user = LeXiaoXiaoBanApp.getInstance().getCurrentUser();
		// The app's user is cleared after the intent was made, so the downloads screen must do
		// without it.
		LeXiaoXiaoBanApp.getInstance().setUser(null);
		final MyDownloadedActivity a = Robolectric.buildActivity(MyDownloadedActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The fragment may not exist yet, so it is checked for null before its adapter is
				// counted.
				return fragment(a, 0) != null && count(fragment(a, 0).adapter) == 1;
			}
		});
		assertEquals(301, fragment(a, 0).adapter.getItemAt(0).id);
		// a finished story is pushed to the toy
		((ListView) fragment(a, 0).getView().findViewById(R.id.lv_download)).performItemClick(null, 0, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Tapping a finished story sends a device operation to the server; the last one is
				// awaited by its id.
				return lastOp() != null && "301".equals(lastOp().get("id"));
			}
		});
		assertEquals("cartoon", lastOp().get("type"));
		// The user is restored before the radio item is sent, so the socket service runs with a
		// user.
		LeXiaoXiaoBanApp.getInstance().setUser(user);

		// a radio item the album screen sent to the toy: listed under 电台 once finished, pushed as radio
		AlbumItem item = new AlbumItem();
		item.id = 2101;
		item.title = "晚安故事集";
		item.album_name = "晚安故事集";
		// The download command goes through the screen's socket service to the toy, which marks it
		// finished.
		MyDownloadedActivity.getSocketService(a).sendDownloadCmd("13800138000", ToyStandIn.macId(), item, "radio", "start");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ToyStandIn.downloads().contains("晚安故事集:FINISHED");
			}
		});
		// The second tab lists radio downloads.
		a.findViewById(R.id.mDownloadTextView2).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count(fragment(a, 1).adapter) == 1;
			}
		});
		((ListView) fragment(a, 1).getView().findViewById(R.id.lv_download)).performItemClick(null, 0, 0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lastOp() != null && "2101".equals(lastOp().get("id"));
			}
		});
		assertEquals("radio", lastOp().get("type"));

		// edit mode: select all and delete on the toy
		a.findViewById(R.id.btn_upright).performClick();
		a.findViewById(R.id.btn_select_all).performClick();
		ShadowLooper.idleMainLooper();
		a.findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Edit mode on the radio tab deletes that item on the toy, which is awaited by its
				// download entry vanishing.
				return !ToyStandIn.downloads().contains("晚安故事集:FINISHED");
			}
		});
		// The cartoon download on the other tab stays.
		assertTrue(ToyStandIn.downloads().contains("草房子:FINISHED"));

		// the system recreates the screen, and with it the list fragments
		Robolectric.buildActivity(MyDownloadedActivity.class, intent).setup().recreate();
	}

	@Test
	public void playlistOfTheDayPushesTheSelectedEntryAndDeletes() throws Exception {
		logIn("13800138000", "abc12345");
		List<PlaylistItem> items = new ArrayList<PlaylistItem>();
		// Two entries, episodes 101 and 102, in order 1 and 2.
		for (int i = 1; i <= 2; i++) {
			PlaylistItem p = new PlaylistItem();
			p.EpisodeId = 100 + i;
			p.Order = i;
			p.CollectionTitle = "小熊过生日";
			p.SubTitle = "第" + i + "集";
			p.TimeRange = "08:00-08:10";
			items.add(p);
		}
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		// The playlist is stored in preferences under today's date, so the screen finds it as
		// today's list.
		app.getSharedPreferences("com.letv.playlist", Context.MODE_PRIVATE).edit()
				.putString(today, JsonSerializer.getInstance().serialize(items)).commit();
		MyPlaylistActivity a = start(MyPlaylistActivity.class);
		ListView list = (ListView) a.findViewById(R.id.my_playlist_list);
		assertEquals(2, list.getAdapter().getCount());

		// nothing chosen yet: the user is asked to choose one
		a.findViewById(R.id.btn_playlist_ripple).performClick();
		// The ripple button acts after its animation, so two seconds of looper time are run.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertEquals("请选择一个条目", ShadowToast.getTextOfLatestToast());
		// Row 1 is episode 102, which the play operation must carry.
		list.performItemClick(list.getChildAt(1), 1, 1);
		a.findViewById(R.id.btn_playlist_ripple).performClick();
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lastOp() != null && "102".equals(lastOp().get("id"));
			}
		});
		assertEquals("play", lastOp().get("act"));

		// a swipe opens the row's menu and leaves no row pressed
		ViewGroup row = (ViewGroup) list.getChildAt(0);
		float x = row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		// Down, a move of 200 pixels to the left, then up: a swipe across the first row.
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x - 200, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x - 200, y, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// After the swipe, neither the row nor the list may be left pressed.
		assertFalse(row.isPressed() || list.isPressed());
		// swipe menu item 0 deletes the entry for good
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
		String saved = app.getSharedPreferences("com.letv.playlist", Context.MODE_PRIVATE).getString(today, "");
		List<PlaylistItem> left = JsonSerializer.getInstance().deserialize(saved, ArrayList.class, PlaylistItem.class);
		assertEquals(1, left.size());
		// Episode 102 remains, so the deleted entry was row 0, episode 101, and the preferences
		// were written at once.
		assertEquals(102, left.get(0).EpisodeId);
	}

	@Test
	public void recentPlaysGroupedByDateOpenAnItem() throws Exception {
		logIn("13800138000", "abc12345");
		final RecentPlayActivity a = start(RecentPlayActivity.class);
		final StickyListHeadersListView list = (StickyListHeadersListView) a.findViewById(R.id.listview);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Two records, one per date group.
				return list.getAdapter() != null && list.getAdapter().getCount() == 2;
			}
		});
		// The newer date comes first.
		assertEquals("2026-12-14", dateTag(a, 0));
		assertEquals("2026-12-13", dateTag(a, 1));
		PlaybackRecordAdapter2 adapter = (PlaybackRecordAdapter2) list.getAdapter();
		// The row is built from the adapter into the wrapped list, and its inner grid opens an
		// item.
		AdapterView<?> grid = (AdapterView<?>) adapter.getView(0, null, list.getWrappedList()).findViewById(R.id.row);
		grid.performItemClick(null, 0, 0);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(StoryDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The first item of the first group opens story 21 at sort position 1.
		assertEquals(21, detail.getIntExtra("id", -1));
		assertEquals(1, detail.getIntExtra("sort", -1));
	}

	@Test
	public void messagesListOpenAndDeleteTheChecked() throws Exception {
		logIn("13800138000", "abc12345");
		final MyMessageActivity a = start(MyMessageActivity.class);
		final ListView list = (ListView) a.findViewById(R.id.content_views);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The server holds three messages for this account.
				return list.getAdapter() != null && list.getAdapter().getCount() == 3;
			}
		});
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent open = shadowOf(a).getNextStartedActivity();
		MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
		// The first row opens the details of its message.
		assertEquals("成长测评提醒", ((TextView) details.findViewById(R.id.title)).getText().toString());

		// edit mode: check two rows, delete them on the server
		a.getActionButton().performClick();
		ShadowLooper.idleMainLooper();
		list.performItemClick(list.getChildAt(0), 0, 0);
		// Rows 0 and 1 are checked in edit mode; the delete then removes them on the server.
		list.performItemClick(list.getChildAt(1), 1, 1);
		a.findViewById(R.id.delete).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows("messages", "SN20240001") == 1;
			}
		});
		// The message that was not checked is the one left.
		assertEquals("欢迎使用小小班", ApiServer.table("messages").get(0).getAsJsonObject().get("title").getAsString());
	}

	@Test
	public void myDubsPagedOpenedAndDeleted() throws Exception {
		// Dubs belong to the second account, which signs in with its own number.
		logIn("13900139000", "xyz98765");
		final MyVoiceActivity a = start(MyVoiceActivity.class);
		final AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.content_view);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// One dub is listed for this account.
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
			}
		});
		grid.performItemClick(null, 0, 0);
		Intent open = shadowOf(a).getNextStartedActivity();
		assertEquals(ShareStoryDetailInfoActivity.class.getName(), open.getComponent().getClassName());
		// The opened screen gets the serializable rank_map extra.
		assertTrue(open.getExtras().getSerializable("rank_map") != null);

		deleteAllInEditMode(a);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Both the server rows for the account and the grid must be empty.
				return rows("dubs", "SN20240002") == 0 && grid.getAdapter().getCount() == 0;
			}
		});
	}

	@Test
	public void myDubsOpenFromTheSavedUserAndARefusedDeleteKeepsThem() throws Exception {
		logIn("13900139000", "xyz98765");
		// a restarted process: only the saved user is left
		LeXiaoXiaoBanApp.getInstance().setUser(null);
		final MyVoiceActivity a = start(MyVoiceActivity.class);
		final AdapterView<?> grid = (AdapterView<?>) a.findViewById(R.id.content_view);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
			}
		});
		// the dub is deleted on another phone, so the server refuses this delete
		Map<String, Object> q = new HashMap<String, Object>();
		q.put("sno", "SN20240002");
		q.put("key", "YOUR_API_KEY");
		// Dub 1 is deleted on the server first, so the app's own delete of it is refused.
		assertTrue(HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/dub/1", q, "DELETE").isSuccess());
		deleteAllInEditMode(a);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "作品不存在".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// After the refused delete the grid still shows the dub.
		assertEquals(1, grid.getAdapter().getCount());
	}

	// ---- helpers ----

	private void logIn(String mobile, String password) throws Exception {
		// Logs in through the login screen and waits until the login flag is set and the screen
		// finishes.
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.id_et_mobile)).setText(mobile);
		((EditText) login.findViewById(R.id.etPwd)).setText(password);
		login.findViewById(R.id.rpl_login).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return LeConfig.isLogin && login.isFinishing();
			}
		});
		// the login screen goes on to the main screen
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	/** Edit mode: select all, delete, confirm. */
	private static void deleteAllInEditMode(BaseActivity a) {
		a.getActionButton().performClick();
		a.findViewById(R.id.select).performClick();
		a.findViewById(R.id.delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
	}

	/** Adds a favourite the way the album screen does. */
	private static void favorite(String category, int episodeId) {
		Map<String, Object> q = new HashMap<String, Object>();
		q.put("sno", "SN20240001");
		q.put("key", "YOUR_API_KEY");
		q.put("category", category);
		q.put("foreign_id", episodeId);
		assertTrue(HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/favorite", q, "POST").isSuccess());
	}

	private <T extends Activity> T start(Class<T> type) {
		// An explicit intent for the activity itself is given to each screen.
		return Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
	}

	private static CompleteDownloadFragment fragment(MyDownloadedActivity a, int page) {
		// The pager adapter's fragment for a page; it may be null until the pager has made it.
		return (CompleteDownloadFragment) MyDownloadedActivity.getPagerAdapter(a).getFragment(page);
	}

	private static String dateTag(RecentPlayActivity a, int i) {
		return ((LePlaybackRecordWrapper) RecentPlayActivity.getRecords(a).get(i)).getDateTag();
	}

	private static int count(android.widget.Adapter adapter) {
		// A null adapter counts as -1, so waits that compare counts keep waiting instead of
		// throwing.
		return adapter == null ? -1 : adapter.getCount();
	}

	private static Map<String, String> lastOp() {
		List<Map<String, String>> ops = ApiServer.deviceOps();
		// Null when the server has recorded no device operation yet.
		return ops.isEmpty() ? null : ops.get(ops.size() - 1);
	}

	/**
	 * Counts the rows of a stub server table that belong to the given sno.
	 */
	private static int rows(String table, String sno) {
		int n = 0;
		for (JsonElement e : ApiServer.table(table)) {
			n += sno.equals(e.getAsJsonObject().get("sno").getAsString()) ? 1 : 0;
		}
		return n;
	}

	private static Intent waitForStarted(final Activity a) throws Exception {
		// The one-slot array carries the polled intent out of the anonymous callable, because
		// getNextStartedActivity removes it from the queue.
		final Intent[] started = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(a).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	/**
	 * Delegates to TestSupport.waitUntil.
	 */
	private static void waitFor(Callable<Boolean> condition) {
		TestSupport.waitUntil(condition);
	}
}
