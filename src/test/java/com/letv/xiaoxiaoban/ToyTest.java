/*
 * Robolectric test of the toy's property screen, run against the stub server and the ToyStandIn
 * toy, which are started and logged in to before the test and stopped after it. It first waits for
 * the screen to fill from the server and the toy. It then sends play and next, volume and light,
 * and a power-off, and checks each one on ToyStandIn or in ApiServer's list of device operations.
 * Toy state changes arrive asynchronously, so each step is awaited with TestSupport.waitUntil
 * before the next. The toy is switched offline on the server and back online, so the light is
 * tried both refused and accepted.
 */
package com.letv.xiaoxiaoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.letv.xiaoxiaoban.activity.DevicePropertyActivity;
import com.letv.xiaoxiaoban.view.MusicPlayView;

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

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.server.ApiServer;
import stub.toy.ToyStandIn;

/** The toy's own screen: its state from the server and the toy, and playback sent to the toy. */
@RunWith(RobolectricTestRunner.class)
public class ToyTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.startServers();
		TestSupport.login();
	}

	@After
	public void tearDown() {
		TestSupport.stopServers();
	}

	@Test
	public void showsTheToysStateAndPlaybackReachesTheToy() throws Exception {
		// The screen is built with an explicit intent for itself.
		final DevicePropertyActivity screen = Robolectric.buildActivity(DevicePropertyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DevicePropertyActivity.class)).setup().get();
		final TextView version = (TextView) screen.findViewById(R.id.machine_mac_id_tv);
		final TextView title = (TextView) screen.findViewById(R.id.title_temp);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The title comes from the toy's current playback, so its arrival marks the screen
				// as filled.
				return title.getText().toString().startsWith("小熊过生日");
			}
		});
		assertEquals("当前版本: 1.0.3", version.getText().toString());
		assertEquals("86%", text(screen, R.id.machine_info_power_tv));
		assertEquals("020000000101", text(screen, R.id.machine_info_mac_id_tv));
		// Only the "GB/" part of the storage text is checked.
		assertTrue(text(screen, R.id.machine_info_storage_tv).contains("GB/"));
		assertEquals("已激活", text(screen, R.id.machine_activation_state_tv));
		assertEquals("小熊过生日第1集", title.getText().toString());

		// the toy waits paused: play resumes it, next moves it on, and the screen follows
		screen.findViewById(R.id.play).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// Both the toy and the screen's play view must agree that playback is running.
				return "Playing".equals(ToyStandIn.playState())
						&& ((MusicPlayView) screen.findViewById(R.id.playingView)).isPlay();
			}
		});
		screen.findViewById(R.id.next).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ToyStandIn.playing().contains("写请柬");
			}
		});
		// With the toy paused, pressing play was sent as a "resume" command.
		assertTrue(ToyStandIn.commands().contains("resume"));

		// volume and light go through the server, which sets the toy (bar 0..100, levels 0..15)
		SeekBar bar = (SeekBar) screen.findViewById(R.id.volume_seek);
		bar.setProgress(30);
		// setProgress does not fire the touch callbacks, so the activity's onStopTrackingTouch is
		// called directly to send the volume.
		screen.onStopTrackingTouch(bar);
		// A bar position of 30 is expected to reach the toy as level 5.
		waitForVolume(5);
		screen.findViewById(R.id.vol_up).performClick();
		// One press of volume-up is expected to take the toy to level 15.
		waitForVolume(15);
		// with the toy offline the server refuses the light, and the switch goes back
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		ApiServer.setToyOnline(false);
		final CheckBox light = (CheckBox) screen.findViewById(R.id.projector_toggle_btn);
		light.setChecked(true);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				List<Map<String, String>> ops = ApiServer.deviceOps();
				// The last device operation must be the light, and the switch must have been
				// turned back off after the refusal.
				return "light".equals(ops.get(ops.size() - 1).get("act")) && !light.isChecked();
			}
		});
		// a power-off that the server refuses is not shown as done
		screen.findViewById(R.id.power_off_rl).performClick();
		// Power-off waits on a confirmation dialog, so its positive button is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				List<Map<String, String>> ops = ApiServer.deviceOps();
				return "power".equals(ops.get(ops.size() - 1).get("act"));
			}
		});
		// The refusal is processed asynchronously, so the test sleeps and runs the looper before
		// checking that no success toast was shown.
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertFalse(ShadowToast.showedToast("成功"));
		ApiServer.setToyOnline(true);
		// Once the toy is back online, the same switch is accepted and the light reaches the toy.
		light.setChecked(true);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ToyStandIn.lightOpen() == 1;
			}
		});
	}

	/**
	 * The level is final so the anonymous callable can read it.
	 */
	private static void waitForVolume(final int level) {
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ToyStandIn.volume() == level;
			}
		});
	}

	/**
	 * Reads the text of a TextView on the screen by its id.
	 */
	private static String text(DevicePropertyActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
