/*
 * Robolectric tests that drive the settings, about, customer-service, feedback, membership, order
 * and personal-information screens against the stub servers, which are started and logged in to
 * before each test and stopped after it. Each test builds an activity, clicks its views, then
 * checks the screen, a toast, a started intent or the rows that the stub ApiServer recorded.
 * Results of background requests are awaited with TestSupport.waitUntil, and dialogs are reached
 * through ShadowDialog.getLatestDialog, so each step acts on the newest dialog. The private
 * helpers make orders directly over HTTP, answer the avatar picker, and turn the next started
 * intent into a built activity.
 */
package com.letv.xiaoxiaoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.MembershipCenterActivity;
import com.letv.xiaoxiaoban.activity.OrderDetailsActivity;
import com.letv.xiaoxiaoban.activity.PersonalInformationActivity2;
import com.letv.xiaoxiaoban.activity.PurchaseRecordsActivity;
import com.letv.xiaoxiaoban.activity.SelectPicPopupWindow;
import com.letv.xiaoxiaoban.activity.SettingAboutActivity;
import com.letv.xiaoxiaoban.activity.SettingActivity;
import com.letv.xiaoxiaoban.activity.SettingCustomServiceActivity;
import com.letv.xiaoxiaoban.activity.SettingFeedbackActivity;
import com.letv.xiaoxiaoban.activity.SplashActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.ResponseResult;
import com.letv.xiaoxiaoban.widget.CustomUpdateDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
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
import org.robolectric.util.ReflectionHelpers;

import stub.server.ApiServer;

/** Settings, about / customer service / feedback, membership and orders, personal information. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		// The servers must be up before the login, because the login talks to them.
		TestSupport.startServers();
		TestSupport.login();
	}

	@After
	public void tearDown() {
		TestSupport.stopServers();
	}

	@Test
	public void settingsClearTheCacheAndSaveTheSwitches() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// A single 4096-byte file in the cache directory gives a known size to read back: 4096 /
		// 1024 shows as "4.00KB".
		FileOutputStream out = new FileOutputStream(new File(app.getCacheDir(), "cached.bin"));
		out.write(new byte[4096]);
		out.close();
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		TextView size = (TextView) settings.findViewById(R.id.setting_clearcache_count);
		assertEquals("4.00KB", size.getText().toString());
		settings.findViewById(R.id.activity_setting_relativeLayout_clear_cache).performClick();
		// Clearing the cache waits on a confirmation dialog, so the size only changes after its
		// positive button is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		assertEquals("0K", size.getText().toString());

		((CheckBox) settings.findViewById(R.id.activity_setting_floatcheckbox)).performClick();
		((CheckBox) settings.findViewById(R.id.activity_setting_connectinnerip_onoff)).performClick();
		// The switches are only checked after onPause. Each getBoolean default is the opposite of
		// the expected value, so a switch that was never written fails its assertion.
		settings.onPause();
		// The float window switch starts on, so one click turns it off.
		assertFalse(LePreference.getInstance_2().getBoolean("floatWindowVisibility", true));
		// The inner-IP switch starts off, so one click turns it on.
		assertTrue(LePreference.getInstance_2().getBoolean("connectinnerip", false));
	}

	@Test
	public void anOlderVersionIsOfferedTheUpdateComparedPartByPart() {
		// 0.9.9 is older than the server's 1.0 (as concatenated digits 099 would beat 10)
		Application app = RuntimeEnvironment.getApplication();
		// The version name is changed in the shadow package manager before the activity is built,
		// so the screen reads the changed value.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.9";
		// a device names its networks; Robolectric's leave the name null
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			// Entries of type TYPE_MOBILE are named "MOBILE" and all others "WIFI".
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_MOBILE ? "MOBILE" : "WIFI");
		}
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		// The version check runs in the background, so the test waits for its dialog instead of
		// asserting at once.
		settings.findViewById(R.id.activity_setting_relativeLayout_soft_version).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// No assertion follows: reaching the update dialog is the whole check.
				return ShadowDialog.getLatestDialog() instanceof CustomUpdateDialog;
			}
		});
	}

	@Test
	public void logoutAfterConfirmingClearsTheAccountAndReturnsToLogin() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.activity_setting_relativeLayout_exit).performClick();
		// Logout is only done after the confirmation dialog's positive button is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
		// getNextStartedActivity takes the intent off Robolectric's queue, so it can be read only
		// once.
		assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertFalse(LeConfig.isLogin);
		// Both the login flag and the app's current user must be cleared by the logout.
		assertNull(LeXiaoXiaoBanApp.getInstance().getCurrentUser());
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The server is told of the logout by a request that finishes later, so its
				// account row is polled rather than read once.
				return !ApiServer.table("accounts").get(0).getAsJsonObject().get("logged_in").getAsBoolean();
			}
		});
		// the next start asks for the login again
		RuntimeEnvironment.getApplication().getSharedPreferences("com.letv.welcomepage", Context.MODE_PRIVATE)
				.edit().putBoolean("has_illustrated", true).commit();
		// Marking the illustrations as seen makes the splash screen show its jump button path
		// instead of the guide pages.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		splash.findViewById(R.id.tv_jump).performClick();
		// After the logout, the jump from the splash screen must lead to login and not to the main
		// screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutShowsTheVersionServiceListsTheFaqAndFeedbackIsSent() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.activity_setting_aboutus).performClick();
		// next() checks the class of the started intent and builds that activity from it.
		Activity about = next(settings, SettingAboutActivity.class);
		assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

		// The same settings activity is clicked again; each click queues one new intent, which
		// next() takes.
		settings.findViewById(R.id.callUsBtn).performClick();
		Activity service = next(settings, SettingCustomServiceActivity.class);
		ListView faq = (ListView) service.findViewById(R.id.activity_setting_customservice_normalquestion_listview);
		// The FAQ list is expected to hold four questions, the first being the WiFi one.
		assertEquals(4, faq.getAdapter().getCount());
		assertEquals("小小班如何连接WiFi？", faq.getAdapter().getItem(0));

		settings.findViewById(R.id.activity_setting_feedback).performClick();
		final SettingFeedbackActivity feedback = (SettingFeedbackActivity) next(settings, SettingFeedbackActivity.class);
		EditText text = (EditText) feedback.findViewById(R.id.setting_feedback_editText);
		// Text made only of spaces counts as empty, so the send is refused with a toast.
		text.setText("   ");
		feedback.actionButton.performClick();
		assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());
		text.setText("希望增加更多睡前故事");
		feedback.actionButton.performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The screen finishes only after the server has answered the send, so finishing
				// means the feedback arrived.
				return feedback.isFinishing();
			}
		});
		JsonArray sent = ApiServer.table("feedback");
		// Exactly one row proves that the refused blank send never reached the server.
		assertEquals(1, sent.size());
		assertEquals("希望增加更多睡前故事", sent.get(0).getAsJsonObject().get("comment").getAsString());
	}

	@Test
	public void aChosenPackageIsPaidThroughBillingWhichAnswersUnpaid() {
		// The local expiry and the server expiry are captured before any payment, to show at the
		// end that unpaid orders extend neither of them.
		final String expiry = LeConfig.expiredAt;
		String serverExpiry = expiryOnServer();
		final MembershipCenterActivity center = Robolectric.buildActivity(MembershipCenterActivity.class).setup().get();
		final ViewGroup rows = (ViewGroup) center.findViewById(R.id.packageRootLayout);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The package rows come from a server request, so the test waits until all seven
				// are added.
				return rows.getChildCount() == 7;
			}
		});
		ViewGroup first = (ViewGroup) rows.getChildAt(0);
		assertEquals("月度会员", ((TextView) first.getChildAt(0)).getText().toString());
		// The third child of a row is the control that opens the order details for that package.
		first.getChildAt(2).performClick();
		Intent order = shadowOf(center).getNextStartedActivity();
		assertEquals(OrderDetailsActivity.class.getName(), order.getComponent().getClassName());

		OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, order).setup().get();
		// The order screen shows the price of the monthly package taken from the intent.
		assertEquals("￥30.0", ((TextView) details.findViewById(R.id.package_money_textview)).getText().toString());
		details.findViewById(R.id.pay_by_zhifubao_layout).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The billing answer arrives later, so the test waits for the unpaid toast.
				return "订单未支付".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		JsonObject made = ApiServer.table("orders").get(0).getAsJsonObject();
		assertEquals("unpaid", made.get("status").getAsString());
		// The first order carries the product id of the chosen row.
		assertEquals(1, made.get("product_id").getAsInt());

		// a fixed package has no product id: the order is made for the request, and stays unpaid too
		ShadowToast.reset();
		center.findViewById(R.id.package1Button).performClick();
		// This button starts its activity from an animation's end listener, so the intent is
		// awaited and not read at once.
		details = Robolectric.buildActivity(OrderDetailsActivity.class, startedAfterAnimation(center)).setup().get();
		details.findViewById(R.id.pay_by_zhifubao_layout).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return "订单未支付".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		made = ApiServer.table("orders").get(1).getAsJsonObject();
		assertEquals("unpaid", made.get("status").getAsString());
		// Product id 0 marks the fixed package, which has no product id of its own.
		assertEquals(0, made.get("product_id").getAsInt());
		// Neither failed payment may change the expiry, locally or on the server.
		assertEquals(expiry, LeConfig.expiredAt);
		assertEquals(serverExpiry, expiryOnServer());
	}

	@Test
	public void purchaseRecordsShowTheExpiryAndThePaidOrder() {
		// two orders made, one set paid by the test's own billing call
		String paid = pay(1);
		pay(2);
		// markOrderPaid returns true only when the order number is found, so this also checks that
		// pay() returned a real order number.
		assertTrue(ApiServer.markOrderPaid(paid));
		MembershipCenterActivity center = Robolectric.buildActivity(MembershipCenterActivity.class).setup().get();
		center.actionButton.performClick();
		// The action button opens the records after an animation, so the intent is awaited.
		Intent records = startedAfterAnimation(center);
		assertEquals(PurchaseRecordsActivity.class.getName(), records.getComponent().getClassName());
		final PurchaseRecordsActivity page = Robolectric.buildActivity(PurchaseRecordsActivity.class, records).setup().get();
		assertEquals("会员到期时间：" + LeConfig.expiredAt, ((TextView) page.findViewById(R.id.expired_textview)).getText().toString());
		// An empty expiry would make the text check above pass with just the label, so emptiness
		// is ruled out separately.
		assertFalse(LeConfig.expiredAt.isEmpty());
		final ListView list = (ListView) page.findViewById(R.id.record_list);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() > 0;
			}
		});
		// Of the two orders only the paid one is listed.
		assertEquals(1, list.getAdapter().getCount());
		// The row is built straight from the adapter, with no recycled view, to read its fields.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("订单号:" + paid, ((TextView) row.findViewById(R.id.order_no)).getText().toString());
		assertEquals("小小班会员 1个月", ((TextView) row.findViewById(R.id.purchase_order_title)).getText().toString());
	}

	@Test
	public void personalInformationIsLoadedEditedAndSaved() throws Exception {
		final PersonalInformationActivity2 info = Robolectric.buildActivity(PersonalInformationActivity2.class).setup().get();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The loading dialog closes once the profile has arrived, so its closing marks the
				// data as loaded.
				return !info.isLoadingDialogShowing();
			}
		});
		EditText baby = (EditText) info.findViewById(R.id.edit_baby_nickname);
		EditText parent = (EditText) info.findViewById(R.id.edit_parent_nickname);
		assertEquals("乐乐", baby.getText().toString());
		assertEquals("乐乐妈妈", parent.getText().toString());
		assertTrue(((RadioButton) info.findViewById(R.id.radio1)).isChecked());

		baby.setText("果果");
		parent.setText("果果妈妈");
		// Tapping the girl layout moves the check off radio1; the gender saved later is 1.
		info.findViewById(R.id.girllyt).performClick();
		assertFalse(((RadioButton) info.findViewById(R.id.radio1)).isChecked());
		info.findViewById(R.id.tv_baby_birth).performClick();
		// In this flow the first dialog's negative button is what opens the date picker dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		((DatePicker) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).updateDate(2022, 4, 20);
		picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The picker's result is applied through posted work, so the main looper is run before the
		// text is read.
		ShadowLooper.idleMainLooper();
		assertEquals("2022-05-20", ((TextView) info.findViewById(R.id.tv_baby_birth)).getText().toString());
		info.findViewById(R.id.appellations_tv).performClick();
		ListView names = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.province_ListView);
		// Picking row 3 of the appellation list sets the name shown below.
		names.performItemClick(null, 3, 3);
		assertEquals("奶奶", ((TextView) info.findViewById(R.id.appellations_tv)).getText().toString());
		// an empty picture: the server refuses both uploads and the avatars' addresses stay
		String parentPath = PersonalInformationActivity2.getParentImagePath(info);
		String babyPath = PersonalInformationActivity2.getBabyImagePath(info);
		// Each call uses its own request code, which also names its own file in the cache
		// directory, so the files don't overwrite each other.
		pickAvatar(info, R.id.img_parent_avatar, 98, new byte[0]);
		pickAvatar(info, R.id.img_baby_avtar, 99, new byte[0]);
		// A refused upload changes nothing that could be polled, so the test sleeps and runs the
		// looper before checking that the paths are unchanged.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		assertEquals(parentPath, PersonalInformationActivity2.getParentImagePath(info));
		assertEquals(babyPath, PersonalInformationActivity2.getBabyImagePath(info));
		byte[] png = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4 };
		// A non-empty file is accepted, and the server answers with an upload path that replaces
		// the avatar path.
		pickAvatar(info, R.id.img_parent_avatar, 100, png);
		pickAvatar(info, R.id.img_baby_avtar, 101, png);
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return PersonalInformationActivity2.getParentImagePath(info).startsWith("/uploads/")
						&& PersonalInformationActivity2.getBabyImagePath(info).startsWith("/uploads/");
			}
		});

		// Saving sends the edited profile; the screen finishes once the server has accepted it.
		info.actionButton.performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return info.isFinishing();
			}
		});
		JsonObject machine = ApiServer.table("machines").get(0).getAsJsonObject();
		assertEquals("果果", machine.get("name").getAsString());
		assertEquals("2022-05-20", machine.get("dob").getAsString());
		assertEquals(1, machine.get("gender").getAsInt());
		// The machine avatar and the account avatar land under different upload folders.
		assertTrue(machine.get("avatar").getAsString().startsWith("/uploads/member/machine/avatar/"));
		JsonObject account = ApiServer.table("accounts").get(0).getAsJsonObject();
		assertEquals("果果妈妈", account.get("nickname").getAsString());
		assertEquals("奶奶", account.get("callname").getAsString());
		assertTrue(account.get("avatar").getAsString().startsWith("/uploads/member/avatar/"));
	}

	/** Taps an avatar and answers the picture picker it opens with a picture file. */
	private static void pickAvatar(Activity screen, int avatarId, int requestCode, byte[] bytes) throws Exception {
		screen.findViewById(avatarId).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(SelectPicPopupWindow.class.getName(), pick.getComponent().getClassName());
		File picture = new File(screen.getCacheDir(), "avatar" + requestCode + ".png");
		FileOutputStream out = new FileOutputStream(picture);
		out.write(bytes);
		out.close();
		// receiveResult delivers the result to the screen as if the picker had returned.
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image", Uri.fromFile(picture).toString()));
	}

	@Test
	public void withoutAnExpiryDateNoRecordsIsShownOnce() {
		// An empty expiry puts the records page into its no-records state.
		LeConfig.expiredAt = "";
		PurchaseRecordsActivity page = Robolectric.buildActivity(PurchaseRecordsActivity.class).setup().get();
		ViewGroup parent = (ViewGroup) page.findViewById(R.id.record_list).getParent();
		// Three layout passes, each followed by 100 ms of looper time, would show any placeholder
		// added once per layout.
		for (int i = 0; i < 3; i++) {
			parent.requestLayout();
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
		int empty = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// Only direct children of the list's parent that are TextViews with the no-records
			// text are counted.
			if (child instanceof TextView && "暂无记录".equals(((TextView) child).getText().toString())) {
				empty++;
			}
		}
		// The placeholder must appear exactly once, whatever the number of layout passes.
		assertEquals(1, empty);
	}

	private static String expiryOnServer() {
		// Reads activate.expired_at of the first machine row on the stub server.
		return ApiServer.table("machines").get(0).getAsJsonObject().getAsJsonObject("activate").get("expired_at").getAsString();
	}

	/** An order for a product, made on the server as OrderDetailsActivity's pay request does. */
	private static String pay(int productId) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sno", LeXiaoXiaoBanApp.getInstance().getCurrentUser().sno);
		params.put("product_id", String.valueOf(productId));
		ResponseResult result = HttpUtils.startRequest(HttpUtils.API_URL + "/api/pay", params, "GET");
		try {
			return new JSONObject(result.data).getString("order_no");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The activity a click animation's end listener starts. */
	private static Intent startedAfterAnimation(final Activity from) {
		final Intent[] next = new Intent[1];
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = shadowOf(from).getNextStartedActivity()) != null;
			}
		});
		return next[0];
	}

	/**
	 * Takes the next started intent from the given activity, checks its target class, and builds
	 * and sets up that activity from the same intent.
	 */
	private static Activity next(Activity from, Class<? extends Activity> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}
}
