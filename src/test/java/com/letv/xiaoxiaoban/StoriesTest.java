/*
 * End-to-end Robolectric tests for story browsing and playback: album details, the radio station,
 * picture books and dub stories, the private channel, dub details, the share sheet, live video,
 * the web container, the VIP list and lyric parsing. Each test starts the local ApiServer and
 * ToyStandIn and logs in through TestSupport before opening a screen with start(). The app does
 * its network and toy work off the main thread, so results are polled with TestSupport.waitUntil,
 * which keeps running the main looper. Server-side effects are read from ApiServer tables and its
 * device-op log, and toy effects from ToyStandIn.
 */
package com.letv.xiaoxiaoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.xiaoxiaoban.activity.*;
import com.letv.xiaoxiaoban.lyric.LyricLoadHelper;
import com.letv.xiaoxiaoban.model.LeHotDynamicItem;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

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

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stub.server.ApiServer;
import stub.toy.ToyStandIn;
import unnamed.StoryMenuClickListener;

/** Story content and playback: album details, radio, picture books, private channel, dubs, share, live video, web. */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {
	/**
	 * JUnit creates a new instance for every test, so this always holds the current test's
	 * Application.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Servers must be up before login, because login itself goes through ApiServer.
		TestSupport.startServers();
		TestSupport.login();
	}

	@After
	public void tearDown() {
		TestSupport.stopServers();
	}

	@Test
	public void albumDetailsShowHeaderAndEpisodesAndActOnThem() throws Exception {
		final StoryDetailActivity screen = start(StoryDetailActivity.class, new Intent().putExtra("id", 1));
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The title and all 8 episodes come in asynchronously; the adapter is null until
				// the first response arrives, hence the null check.
				return text(screen, R.id.tv_title_topbar).equals("小熊过生日") && StoryDetailActivity.getAdapter(screen) != null
						&& StoryDetailActivity.getAdapter(screen).getCount() == 8;
			}
		});
		// The id is captured before the click so the pushed op and the favourite row can both be
		// compared with it.
		final int episode = StoryDetailActivity.getAlbumItems(screen).get(2).id;
		ListView list = (ListView) screen.findViewById(R.id.story_listpull);
		// performItemClick(view, position, id) with a null view goes straight to the list's
		// item-click listener for row 2.
		list.performItemClick(null, 2, 2);
		// Clicking a row pushes that episode as a cartoon op, which ApiServer passes on to the
		// toy.
		waitForOp("op", "cartoon", "id", String.valueOf(episode));
		waitForToy(StoryDetailActivity.getAlbumItems(screen).get(2).title);

		// swipe menu: 1 favourites, 0 downloads on the toy
		StoryMenuClickListener menu = new StoryMenuClickListener(screen);
		// Arguments are (position 2, no menu object, menu index); index 1 is favourite and index 0
		// is download, as the comment above says.
		menu.onMenuItemClick(2, null, 1);
		menu.onMenuItemClick(2, null, 0);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The row is checked on both sides: the adapter item is flagged and the server
				// holds exactly one favourite, with foreign_id equal to the episode.
				return StoryDetailActivity.getAlbumItems(screen).get(2).favorite
						&& ApiServer.table("favorites").size() == 1 && ApiServer.table("favorites").get(0).getAsJsonObject().get("foreign_id").getAsInt() == episode;
			}
		});
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Only the total number of toy downloads is checked here, not which titles they
				// are.
				return ToyStandIn.downloads().size() == 2;
			}
		});

		// the row's panel adds the episode to today's playlist
		View row = StoryDetailActivity.getAdapter(screen).getView(0, null, list);
		row.findViewById(R.id.panel_button_play).performClick();
		// The playlist preferences are keyed by the day formatted as yyyy-MM-dd, so the test reads
		// back the key for today.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		String saved = app.getSharedPreferences("com.letv.playlist", Context.MODE_PRIVATE).getString(today, "");
		// The saved JSON is also the failure message, so a miss shows what was stored.
		assertTrue(saved, saved.contains(String.valueOf(StoryDetailActivity.getAlbumItems(screen).get(0).id)));
	}

	@Test
	public void radioStationPushesOpensAndRadioDetailsPlayAndPause() throws Exception {
		final RadioStationActivity station = start(RadioStationActivity.class, new Intent());
		final ViewGroup strip = (ViewGroup) station.findViewById(R.id.h_root);
		final ViewGroup scenes = (ViewGroup) station.findViewById(R.id.scenery_first);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Both the push strip and the two scene tiles are filled from server responses.
				return strip.getChildCount() > 0 && scenes.getChildCount() == 2;
			}
		});
		// Tapping a strip picture pushes a cartoon play to the toy without opening any screen.
		strip.getChildAt(0).findViewById(R.id.iv_pic).performClick();
		waitForOp("act", "play", "op", "cartoon");
		waitForToy("小羊数星星");
		scenes.getChildAt(0).performClick();
		Intent detail = shadowOf(station).getNextStartedActivity();
		assertEquals(StoryDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The first scene opens album 21 in StoryDetailActivity.
		assertEquals(21, detail.getIntExtra("id", -1));
		GridView grid = (GridView) station.findViewById(R.id.radio_gridview);
		// A fresh grid cell is built and its click area tapped; the started intent must carry a
		// "categoryitem" extra.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.click_area).performClick();
		assertTrue(shadowOf(station).getNextStartedActivity().hasExtra("categoryitem"));

		final RadioDetailActivity radio = start(RadioDetailActivity.class, new Intent().putExtra("id", 21));
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The abstract text is filled only once the radio's details have loaded, which is
				// when the play button becomes meaningful.
				return text(radio, R.id.tv_radio_abs).length() > 0;
			}
		});
		// The same button toggles: the first press sends op=radio for id 21, and the second sends
		// op=pause.
		radio.findViewById(R.id.btn_detailplay).performClick();
		waitForOp("op", "radio", "id", "21");
		radio.findViewById(R.id.btn_detailplay).performClick();
		waitForOp("op", "pause", "id", "21");
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The pause has to reach the toy, not only the server log.
				return "Pause".equals(ToyStandIn.playState());
			}
		});
	}

	@Test
	public void pictureBooksAndDubStoriesPageAndOpenRecording() throws Exception {
		final IllustratedStoryActivity books = start(IllustratedStoryActivity.class, new Intent());
		final GridView bookGrid = (GridView) books.findViewById(R.id.gridview);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The grid's adapter stays null until the first page loads, and then holds 2
				// books.
				return bookGrid.getAdapter() != null && bookGrid.getAdapter().getCount() == 2;
			}
		});
		// both dub albums fit on page 1: page 2 adds nothing (it once sent no page and doubled the list)
		books.onLoadMore(null);
		// There is no state change to wait for, so the looper is run for about 1.5 s of wall time
		// before checking that the count is still 2.
		idle(1500);
		assertEquals(2, bookGrid.getAdapter().getCount());

		final PrivateStoryActivity stories = start(PrivateStoryActivity.class,
				new Intent().putExtra("titles", "童话故事").putExtra("category_id", 6));
		final GridView storyGrid = (GridView) stories.findViewById(R.id.listView);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Category 6 is expected to list 5 stories.
				return storyGrid.getAdapter() != null && storyGrid.getAdapter().getCount() == 5;
			}
		});
		storyGrid.performItemClick(null, 0, 0);
		Intent record = shadowOf(stories).getNextStartedActivity();
		assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
		// Tapping a story opens the recording screen, carrying the story in the "carlaclassic"
		// extra.
		assertTrue(record.hasExtra("carlaclassic"));
	}

	@Test
	public void privateChannelListsInterestCategoriesReloadsAndPushes() throws Exception {
		// the user's tags (;学习;睡眠;) fall in two of the categories the app ships in meta_1.json
		final PrivatechannelActivity screen = start(PrivatechannelActivity.class, new Intent());
		final ListView list = (ListView) screen.findViewById(R.id.listView);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null && list.getAdapter().getCount() == 2;
			}
		});
		// The first menu item is captured by reference; the wait below ends only when the reload
		// replaces it with a different object.
		final Object before = PrivatechannelActivity.getMenuItems(screen).get(0);
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.buttonPlay).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return PrivatechannelActivity.getMenuItems(screen).get(0) != before;
			}
		});
		// The episode grid belongs to the same freshly inflated row whose play button was tapped.
		GridView episodes = (GridView) row.findViewById(R.id.gridViewPrivateChannelItems);
		episodes.performItemClick(null, 0, 0);
		waitForOp("act", "play", "op", "cartoon");
		waitForToy("出发啦");
	}

	@Test
	public void dubDetailsListAndPostCommentsLikeFollowAndPush() throws Exception {
		// The dub is built by hand and passed in the "rank_map" extra, the same extra that
		// MyVoiceActivity sets when opening a dub.
		LeHotDynamicItem dub = new LeHotDynamicItem();
		dub.id = 1;
		dub.entity_id = 44;
		dub.member_id = "13900139000";
		dub.dub_name = "小马过河";
		dub.merge_av = "/media/story.mp4";
		dub.catalog = "story";
		final ShareStoryDetailInfoActivity screen = start(ShareStoryDetailInfoActivity.class,
				new Intent().putExtra("rank_map", dub));
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The comment count is loaded from the server, which starts with one comment on
				// this dub.
				return text(screen, R.id.commentnums).equals("共1条评论");
			}
		});
		screen.findViewById(R.id.writecomment).performClick();
		// The comment dialog is the most recently shown one; its text is typed and then confirmed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.comment)).setText("讲得真好");
		dialog.findViewById(R.id.positiveButton).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text(screen, R.id.commentnums).equals("共2条评论");
			}
		});
		// Like, follow and push are pressed one after another; the push shows up as a dub op for
		// id 1, while the like and the follow are confirmed from the server tables.
		screen.findViewById(R.id.zannums).performClick();
		screen.findViewById(R.id.editor).performClick();
		screen.findViewById(R.id.pushto).performClick();
		waitForOp("op", "dub", "id", "1");
		waitForToy("小马过河");
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ApiServer.table("likes").size() == 1 && ApiServer.table("follows").size() == 1;
			}
		});
	}

	@Test
	public void shareSheetHandsTheDubLinkToWeChatAndQq() throws Exception {
		// These static lists record the WeChat requests and QQ bundles; they live as long as the
		// JVM, so they are cleared before the share.
		WXAPIFactory.sentRequests.clear();
		Tencent.sharedBundles.clear();
		final SharePopupWindow sheet = start(SharePopupWindow.class, new Intent().putExtra("name", "小马过河")
				.putExtra("pic", "http://res.example/media/cover_red.png").putExtra("id", 1));
		sheet.findViewById(R.id.shared_by_wx).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return WXAPIFactory.sentRequests.size() == 1;
			}
		});
		SendMessageToWX.Req req = WXAPIFactory.sentRequests.get(0);
		// The WeChat request goes to a chat session, and its description quotes the title passed
		// in "name".
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertTrue(req.message.description.contains("《小马过河》"));
		// The shared_by_facebook button ends up producing the QQ share bundle checked below.
		sheet.findViewById(R.id.shared_by_facebook).performClick();
		// The QQ target URL ends in the share page for the "id" extra, here 1.
		assertTrue(Tencent.sharedBundles.get(0).getString(QQShare.SHARE_TO_QQ_TARGET_URL).endsWith("/h5/share/index.html?id=1"));
	}

	@Test
	public void liveVideoStartsTheToysShowPlaysItAndStopsOnLeaving() throws Exception {
		// The controller is kept so that the test can pause and resume the screen later.
		ActivityController<VideoViewDemo> controller = Robolectric.buildActivity(VideoViewDemo.class).setup();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ToyStandIn.liveShow();
			}
		});
		// Advancing the looper clock 3 s runs any work the screen posted with a delay, so the
		// video path is set before it is read.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		android.widget.VideoView video = (android.widget.VideoView) controller.get().findViewById(R.id.live_video);
		assertTrue(shadowOf(video).getVideoPath().startsWith("rtmp://"));
		// Pausing the screen must make the toy stop its live show.
		controller.pause();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !ToyStandIn.liveShow();
			}
		});
		// coming back restarts the show (the existing binding reports no new connection)
		controller.resume();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ToyStandIn.liveShow();
			}
		});
	}

	@Test
	public void webContainerLoadsItsPageAndGoesBackThroughHistory() {
		WebViewContainerActivity screen = start(WebViewContainerActivity.class,
				new Intent().putExtra("h5url", "http://forum.example/a"));
		WebView web = (WebView) screen.findViewById(R.id.activity_web_webview);
		assertEquals("http://forum.example/a", shadowOf(web).getLastLoadedUrl());
		// The page client is called directly; it loads the new URL into the same WebView instead
		// of handing it to another app.
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://forum.example/b");
		assertEquals("http://forum.example/b", shadowOf(web).getLastLoadedUrl());
		// Robolectric loads no page: record the two visits as a real WebView would
		shadowOf(web).pushEntryToHistory("http://forum.example/a");
		shadowOf(web).pushEntryToHistory("http://forum.example/b");
		// With history to go back through, the back key is consumed and the WebView goes back once
		// instead of finishing the screen.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(!screen.isFinishing());
	}

	@Test
	public void vipStoryListSendsAVipItemToTheMembershipCentre() {
		NormalStorysdetails screen = start(NormalStorysdetails.class, new Intent());
		ListView list = (ListView) screen.findViewById(R.id.storys_details_list);
		// The list is filled without waiting, so its 6 rows are there as soon as setup returns.
		assertEquals(6, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		// The first item needs membership, so the VIP panel is shown instead of playing.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_storys_details_need_vip).getVisibility());
		screen.findViewById(R.id.btn_open_vip).performClick();
		assertEquals(MembershipCenterActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void lyricTimesReadTheHundredthsOfASecond() throws Exception {
		File lrc = new File(app.getCacheDir(), "song.lrc");
		FileWriter out = new FileWriter(lrc);
		// Each start time is minutes, seconds and hundredths: [00:01.50] gives 1000 + 50 × 10 =
		// 1500 ms, and [00:03.25] gives 3250 ms.
		out.write("[00:01.50]小马\n[00:03.25]过河\n");
		out.close();
		LyricLoadHelper helper = new LyricLoadHelper();
		helper.loadLyric(lrc.getPath());
		assertEquals(1500, helper.getLyricSentences().get(0).getStartTime());
		assertEquals(3250, helper.getLyricSentences().get(1).getStartTime());
		assertEquals(5250, helper.getLyricSentences().get(2).getStartTime());
	}

	private <T extends Activity> T start(Class<T> type, Intent intent) {
		// setClass sets the component on the caller's intent itself, so a test does not have to
		// name the screen twice.
		return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for a device op carrying both key=value pairs. */
	private static void waitForOp(final String k1, final String v1, final String k2, final String v2) throws Exception {
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Every op logged so far is scanned, not only the latest, so an earlier matching
				// op also ends the wait; a missing key gives null, which never matches.
				for (Map<String, String> op : ApiServer.deviceOps()) {
					if (v1.equals(op.get(k1)) && v2.equals(op.get(k2))) {
						return true;
					}
				}
				return false;
			}
		});
	}

	/** Waits for the toy to play the item the server handed it. */
	private static void waitForToy(final String name) {
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Both conditions must hold together: the toy is in the "Playing" state and the
				// item it reports has exactly this name.
				return "Playing".equals(ToyStandIn.playState()) && name.equals(ToyStandIn.playing());
			}
		});
	}

	private static void idle(long millis) throws Exception {
		// This waits on wall time, not looper time: the looper is drained about every 20 ms, so
		// 1500 ms is roughly 75 rounds.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
	}
}
