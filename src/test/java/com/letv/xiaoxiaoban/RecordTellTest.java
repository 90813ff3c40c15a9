/*
 * Robolectric tests for the recording and story-telling screens, each run after setUp has started
 * the servers, logged in, made every media source report 2000 ms of playback and registered free
 * space on external storage. A test builds a screen with an ActivityController, drives it through
 * clicks, editor actions and lifecycle calls, and polls with waitUntil until ApiServer's tables or
 * device operations, the started intents or the views show the result. Sample media under MEDIA
 * are copied to where the screens read them. createSurface invokes the SurfaceHolder callbacks by
 * hand, and waitForOp, speechOps and soundHistorySize read the device operations that ApiServer
 * records.
 */
package com.letv.xiaoxiaoban;

import static com.letv.xiaoxiaoban.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.letv.xiaoxiaoban.activity.*;
import com.letv.xiaoxiaoban.model.CarlaClassicVo;
import com.letv.xiaoxiaoban.util.LePreference;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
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
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import stub.server.ApiServer;

/** Recording and telling: tell-story tab, dub a story, play a dub, finished story, speak for you, narrate. */
@RunWith(RobolectricTestRunner.class)
public class RecordTellTest {
	/**
	 * A relative path, resolved against the working directory the tests run in.
	 */
	private static final File MEDIA = new File("stubs/server/stub/server/media");

	@Before
	public void setUp() {
		TestSupport.startServers();
		// Every test here starts logged in, so the screens can call the server without their own
		// login step.
		TestSupport.login();
		// Robolectric's player plays any source for 2 s; the files themselves are real
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				// MediaInfo(2000, 0) gives each source a 2000 ms duration and no preparation
				// delay, which is why the finished-story screen later shows "0:02".
				return new ShadowMediaPlayer.MediaInfo(2000, 0);
			}
		});
		// 100000 total, free and available blocks on external storage, so a free-space check there
		// finds room for downloads and recordings.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
	}

	@After
	public void tearDown() {
		TestSupport.stopServers();
	}

	@Test
	public void tellStoryTabShowsStoriesAndOpensItsScreens() {
		ActivityController<TabTellStoryActivity> screen = Robolectric.buildActivity(TabTellStoryActivity.class).setup();
		TabTellStoryActivity tab = screen.get();
		View hot = tab.findViewById(R.id.tabtellstory_recommend);
		final ViewGroup stories = (ViewGroup) hot.findViewById(R.id.item_container);
		final ListView books = (ListView) tab.findViewById(R.id.tab_tellstory_book_catelog);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return stories.getChildCount() > 0 && books.getAdapter() != null && books.getAdapter().getCount() > 0;
			}
		});
		// The recommended strip holds 6 stories; the first is "小马过河" and carries id 44 to
		// RecordActivity as a CarlaClassicVo.
		assertEquals(6, stories.getChildCount());
		assertEquals("小马过河", ((TextView) stories.getChildAt(0).findViewById(R.id.item_text_title)).getText().toString());
		stories.getChildAt(0).findViewById(R.id.item_icon_story_cover).performClick();
		Intent record = shadowOf(tab).getNextStartedActivity();
		assertEquals(RecordActivity.class.getName(), record.getComponent().getClassName());
		assertEquals(44, ((CarlaClassicVo) record.getSerializableExtra("carlaclassic")).getId());
		hot.findViewById(R.id.item_btn_more).performClick();
		// The recommended "more" button opens a list titled "热门推荐" through the "titles" extra.
		assertEquals("热门推荐", shadowOf(tab).getNextStartedActivity().getStringExtra("titles"));
		tab.findViewById(R.id.tabtellstory_catalog).findViewById(R.id.item_btn_more).performClick();
		assertEquals(IllustratedStoryActivity.class.getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		tab.findViewById(R.id.tab_tellstory_search).performClick();
		assertEquals("story", shadowOf(tab).getNextStartedActivity().getStringExtra("type"));
		View row = books.getAdapter().getView(0, null, books);
		row.findViewById(R.id.more_collection).performClick();
		Intent more = shadowOf(tab).getNextStartedActivity();
		assertEquals(PrivateStoryActivity.class.getName(), more.getComponent().getClassName());
		assertEquals(((TextView) row.findViewById(R.id.story_title)).getText().toString(), more.getStringExtra("titles"));
		// closing the tab releases its service binding
		screen.destroy();
		// After destroy, the application holds no bound service connections.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
	}

	@Test
	public void dubAStoryRecordsMergesAndPublishes() throws Exception {
		TabTellStoryActivity tab = Robolectric.buildActivity(TabTellStoryActivity.class).setup().get();
		final ViewGroup stories = (ViewGroup) tab.findViewById(R.id.tabtellstory_recommend).findViewById(R.id.item_container);
		waitUntil(childrenIn(stories));
		stories.getChildAt(0).findViewById(R.id.item_icon_story_cover).performClick();
		ActivityController<RecordActivity> controller = Robolectric.buildActivity(RecordActivity.class,
				shadowOf(tab).getNextStartedActivity()).setup();
		final RecordActivity rec = controller.get();
		// headset tip: "不再提醒"
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// The tip's positive button stores "notipagain" as true in LePreference, so the tip is not
		// shown again.
		assertTrue(LePreference.getInstance_2().getBoolean("notipagain", false));
		// the story's video is not here yet: download it (and go on over mobile data)
		final View start = rec.findViewById(R.id.btnstartrecord);
		start.performClick();
		Dialog download = ShadowDialog.getLatestDialog();
		download.findViewById(R.id.positiveButton).performClick();
		ShadowLooper.idleMainLooper();
		// A second dialog is answered only if one replaced the download dialog; when none appears
		// this step is skipped.
		if (ShadowDialog.getLatestDialog() != download) {
			ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		}
		// The download lands under the xiaoxiaoban folder of external storage, named after the
		// story.
		final File video = new File(Environment.getExternalStorageDirectory(), "xiaoxiaoban/小马过河.mp4");
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Matching lengths show the whole file arrived, and the start button being
				// clickable again shows the screen is ready to record.
				return video.length() == new File(MEDIA, "story.mp4").length() && start.isClickable();
			}
		});
		// countdown, then recording while the video plays with its lyrics
		start.performClick();
		// Five seconds of main-looper time let the countdown run out before the surface is
		// created.
		ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
		createSurface(rec, R.id.sv_video);
		final ListView lyrics = (ListView) rec.findViewById(R.id.mainlyric_list_main);
		// the story's three lines and the closing "(完)"; the second line lights up at 0.9 s
		assertEquals(4, lyrics.getAdapter().getCount());
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				TextView line = (TextView) lyrics.getAdapter().getView(1, null, lyrics).findViewById(R.id.lyric_line);
				return line.getCurrentTextColor() == Color.RED && line.getText().toString().startsWith("松鼠说水很深");
			}
		});
		// the video's end stops recording; the microphone's take is the episode sample
		waitUntil(visible(rec.findViewById(R.id.finish)));
		// The file named by the voice recorder is replaced with episode.m4a, so the merge and
		// upload that follow work on real audio.
		Files.copy(new File(MEDIA, "episode.m4a").toPath(), new File(RecordActivity.getVoiceRecorder(rec).getVoiceFileName()).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		rec.findViewById(R.id.play).performClick();
		// Play starts the screen's player on the recorded take.
		assertTrue(RecordActivity.getPlayer(rec).isPlaying());
		rec.findViewById(R.id.finish).performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// peekNextStartedActivity leaves the intent in the queue, so
				// getNextStartedActivity can still take it for the asserts below.
				return shadowOf(rec).peekNextStartedActivity() != null;
			}
		});
		JsonArray dubs = ApiServer.table("dubs");
		// The last row of "dubs" is the one this test just published: entity 44, an uploaded av
		// path and a merged .mp4.
		JsonObject dub = dubs.get(dubs.size() - 1).getAsJsonObject();
		assertEquals(44, dub.get("entity_id").getAsInt());
		assertTrue(dub.get("av").getAsString().startsWith("/uploads/dub/story/"));
		assertTrue(dub.get("merge_av").getAsString().endsWith(".mp4"));
		Intent play = shadowOf(rec).getNextStartedActivity();
		assertEquals(StoryDubPlayActivity.class.getName(), play.getComponent().getClassName());
		// The play screen opens on the id the server gave the new dub.
		assertEquals(dub.get("id").getAsInt(), play.getIntExtra("id", 0));
		// back from the dub, 重录 resets the screen and 开始 works again
		rec.findViewById(R.id.record_again).performClick();
		// After 重录 the start button is clickable again, as at the beginning.
		assertTrue(start.isClickable());
		controller.pause().destroy();
	}

	@Test
	public void playADubPausesPushesAndShares() {
		// as SubmitDubTask opens it for the seed's dub
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryDubPlayActivity.class).putExtra("name", "小马过河")
				.putExtra("pic2", "http://res.example/media/cover_green.png").putExtra("id", 1).putExtra("reslen", 2)
				.putExtra("banner_id", -1).putExtra("share_data", "配音故事");
		ActivityController<StoryDubPlayActivity> controller = Robolectric.buildActivity(StoryDubPlayActivity.class, intent).setup();
		final StoryDubPlayActivity dub = controller.get();
		waitUntil(childrenIn((ViewGroup) dub.findViewById(R.id.custom_channel)));
		final View playButton = dub.findViewById(R.id.play_button);
		// The play click comes before the surface exists; playback is checked only after
		// createSurface, together with the play button being hidden.
		playButton.performClick();
		createSurface(dub, R.id.surface_view);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				MediaPlayer player = StoryDubPlayActivity.getMediaPlayer(dub);
				return player != null && player.isPlaying() && playButton.getVisibility() == View.GONE;
			}
		});
		// A tap on the video container pauses and shows the play button; a second tap resumes
		// playback.
		dub.findViewById(R.id.video_container).performClick();
		assertEquals(View.VISIBLE, playButton.getVisibility());
		assertTrue(!StoryDubPlayActivity.getMediaPlayer(dub).isPlaying());
		dub.findViewById(R.id.video_container).performClick();
		assertTrue(StoryDubPlayActivity.getMediaPlayer(dub).isPlaying());
		dub.findViewById(R.id.dub_play).performClick();
		// Pushing the dub to the toy must produce a "dub" op with act "play" and the intent's id
		// "1".
		Map<String, String> op = waitForOp("dub");
		assertEquals("play", op.get("act"));
		assertEquals("1", op.get("id"));
		dub.findViewById(R.id.share_layout).performClick();
		Intent share = shadowOf(dub).getNextStartedActivity();
		// Sharing starts SharePopupWindow as an activity and passes the "share_data" extra through
		// unchanged.
		assertEquals(SharePopupWindow.class.getName(), share.getComponent().getClassName());
		assertEquals("配音故事", share.getStringExtra("share_data"));
		controller.pause().destroy();
	}

	@Test
	public void finishedStoryPlaysResumesWhereItPausedAndPushes() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FinishTellStoryActivity.class)
				.putExtra("id", 50).putExtra("pic2", "http://res.example/media/cover_orange.png");
		ActivityController<FinishTellStoryActivity> controller = Robolectric.buildActivity(FinishTellStoryActivity.class, intent).setup();
		final FinishTellStoryActivity fin = controller.get();
		// The file is placed under external storage in a folder named after the package, after
		// setup but before the play click that reads it.
		File story = new File(Environment.getExternalStorageDirectory(), fin.getPackageName() + "/finalvideo.mp4");
		story.getParentFile().mkdirs();
		Files.copy(new File(MEDIA, "story.mp4").toPath(), story.toPath(), StandardCopyOption.REPLACE_EXISTING);
		fin.findViewById(R.id.btn_play).performClick();
		createSurface(fin, R.id.sv_video);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// "0:02" is the 2000 ms duration from setUp, shown once playback has started.
				return ((TextView) fin.findViewById(R.id.tv_endtime)).getText().toString().contains("0:02");
			}
		});
		// One second of playback passes, then pause and resume; the check below expects at least
		// 1000 ms, so the position must have been kept across the pause.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		controller.pause().resume();
		fin.findViewById(R.id.btn_play).performClick();
		// resumes where onPause left it, not from the start
		assertTrue(FinishTellStoryActivity.getMediaPlayer(fin).getCurrentPosition() >= 1000);
		fin.findViewById(R.id.btn_push).performClick();
		// The push sends a "book" op for story 50, with reference "push".
		Map<String, String> op = waitForOp("book");
		assertEquals("50", op.get("id"));
		assertEquals("push", op.get("reference"));
	}

	@Test
	public void speakForYouSendsTypedAndTagPhrasesButNotEmptyOnes() {
		ActivityController<SpeakForYouActivity> controller = Robolectric.buildActivity(SpeakForYouActivity.class).setup();
		SpeakForYouActivity speak = controller.get();
		EditText input = (EditText) speak.findViewById(R.id.et_speak_txt);
		input.setText("宝贝，晚安");
		// IME_ACTION_SEND sends the typed phrase; the "speech" op must carry it unchanged as its
		// content.
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		assertEquals("宝贝，晚安", waitForOp("speech").get("content"));
		// a phrase picked among the tags is put in the box, then sent
		ViewGroup tags = (ViewGroup) speak.findViewById(R.id.word_container);
		tags.getChildAt(0).performClick();
		assertEquals("睡觉的时候记得说晚安。", input.getText().toString());
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// Both the server's "sound_history" table and the speech op count must reach 2 before the
		// empty-text case is tried.
		waitUntil(soundHistorySize(2));
		input.setText("");
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// One second of looper time gives an empty send the chance to go out; the count staying at
		// 2 shows it never did.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(2, speechOps());
		// the history comes back from the server on the next visit
		// (a screen left open would still take the EventBus posts of the next ones)
		controller.pause().destroy();
		ActivityController<SpeakForYouActivity> next = Robolectric.buildActivity(SpeakForYouActivity.class).setup();
		final ListView history = (ListView) next.get().findViewById(R.id.list_history);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return history.getAdapter().getCount() == 2;
			}
		});
		TextView first = (TextView) history.getAdapter().getView(0, null, history).findViewById(R.id.send_item_title);
		// The phrase sent second is row 0, so the history is listed newest first.
		assertEquals("睡觉的时候记得说晚安。", first.getText().toString());
		next.pause().destroy();
	}

	@Test
	public void speakForYouResendsAFailedPhraseAndPushesAnAlbum() {
		ActivityController<SpeakForYouActivity> controller = Robolectric.buildActivity(SpeakForYouActivity.class).setup();
		SpeakForYouActivity speak = controller.get();
		final ListView history = (ListView) speak.findViewById(R.id.list_history);
		// With the toy offline, the send fails and the row shows its resend button.
		ApiServer.setToyOnline(false);
		EditText input = (EditText) speak.findViewById(R.id.et_speak_txt);
		input.setText("快起床");
		input.onEditorAction(EditorInfo.IME_ACTION_SEND);
		final View[] resend = new View[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				resend[0] = history.getAdapter().getView(0, null, history).findViewById(R.id.send_item_resend_button);
				return resend[0].getVisibility() == View.VISIBLE;
			}
		});
		ApiServer.setToyOnline(true);
		resend[0].performClick();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The resend button is hidden again and at least two speech ops exist, the failed
				// attempt and the resend.
				return history.getAdapter().getView(0, null, history)
						.findViewById(R.id.send_item_resend_button).getVisibility() == View.GONE && speechOps() >= 2;
			}
		});
		// a recommended album goes to the toy as a cartoon
		speak.findViewById(R.id.iv_audio_layout).performClick();
		ViewGroup albums = (ViewGroup) speak.findViewById(R.id.recommendation_layout);
		waitUntil(childrenIn(albums));
		albums.getChildAt(0).findViewById(R.id.iv_album_item_poster).performClick();
		Map<String, String> op = waitForOp("cartoon");
		assertEquals("play", op.get("act"));
		// The history holds two rows after the album is pushed.
		assertEquals(2, history.getAdapter().getCount());
		controller.pause().destroy();
	}

	@Test
	public void narrateShowsItsLayoutAndMenu() {
		NarrateActivity narrate = Robolectric.buildActivity(NarrateActivity.class).setup().get();
		assertTrue(narrate.findViewById(android.R.id.content) != null);
		RoboMenu menu = new RoboMenu(narrate);
		// onCreateOptionsMenu is called directly on a RoboMenu, and its settings item must be
		// titled "设置".
		assertTrue(narrate.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.menu_narrate_settings).getTitle().toString());
	}

	// the system creates the surface once the view shows: tell the screen's callbacks
	private static void createSurface(Activity activity, int id) {
		SurfaceView view = (SurfaceView) activity.findViewById(id);
		// Every callback registered on the view's holder gets surfaceCreated with that holder, in
		// registration order.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(view.getHolder());
		}
	}

	private static Callable<Boolean> childrenIn(final ViewGroup group) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return group.getChildCount() > 0;
			}
		};
	}

	private static Callable<Boolean> visible(final View view) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return view.getVisibility() == View.VISIBLE;
			}
		};
	}

	private static Callable<Boolean> soundHistorySize(final int size) {
		return new Callable<Boolean>() {
			public Boolean call() {
				// Both counts must equal size at once, so a row saved without an op being sent, or
				// the other way round, keeps the wait going.
				return ApiServer.table("sound_history").size() == size && speechOps() == size;
			}
		};
	}

	private static int speechOps() {
		int n = 0;
		for (Map<String, String> op : ApiServer.deviceOps()) {
			// Counts only ops whose "op" is "speech", ignoring every other kind sent to the toy.
			n += "speech".equals(op.get("op")) ? 1 : 0;
		}
		return n;
	}

	// the last device op of that kind, once the app has sent one
	private static Map<String, String> waitForOp(final String kind) {
		// A one-element array carries the match out of the anonymous Callable, which can only
		// capture final locals.
		final Object[] found = new Object[1];
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				List<Map<String, String>> ops = ApiServer.deviceOps();
				// The scan runs from the newest op back and stops at the first match, so the
				// latest op of that kind is returned.
				for (int i = ops.size() - 1; i >= 0 && found[0] == null; i--) {
					found[0] = kind.equals(ops.get(i).get("op")) ? ops.get(i) : null;
				}
				return found[0] != null;
			}
		});
		// The array is typed Object, so reading the match back as a map needs an unchecked cast.
		@SuppressWarnings("unchecked")
		Map<String, String> op = (Map<String, String>) found[0];
		return op;
	}
}
