/*
 * Drives the account screens under Robolectric against the servers TestSupport starts, and checks
 * two things: the screen each one opens next and the rows ApiServer holds afterwards. Tests reach
 * their starting state through the private helpers. autoLogin replays a later app start from saved
 * preferences and returns the intent Splash fires. newAccount and api call the HTTP API directly,
 * and row reads a server table. Requests answer off the main thread, so every check of a result
 * polls through TestSupport.waitUntil; waitForNext and waitForToast wrap the two common polls.
 * LeConfig flags are static and outlive a screen, so autoLogin calls LeConfig.resetValue before
 * each start.
 */
package com.letv.xiaoxiaoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.letv.xiaoxiaoban.activity.AbilityTestActivity;
import com.letv.xiaoxiaoban.activity.BindDeviceActivity;
import com.letv.xiaoxiaoban.activity.CaptureActivity;
import com.letv.xiaoxiaoban.activity.FillInfoPopupActivity;
import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;
import com.letv.xiaoxiaoban.activity.InputActivationActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.activity.MainActivity;
import com.letv.xiaoxiaoban.activity.RegisterActivity;
import com.letv.xiaoxiaoban.activity.SplashActivity;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.LeConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.Callable;

import stub.server.ApiServer;

/** The account screens: auto-login, login, register, lost password, baby/parent info, activation, binding. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Shared with TestSupport, so the saved account here matches the one the servers already hold.
	 */
	private static final String MOBILE = TestSupport.MOBILE;
	private static final String PASSWORD = TestSupport.PASSWORD;

	/**
	 * Runs before every test, so each test starts its own servers and its own camera setup.
	 */
	@Before
	public void setUp() {
		TestSupport.startServers();
		Application app = RuntimeEnvironment.getApplication();
		// The capture and bind screens need a camera feature and the camera permission before they
		// will open without prompting.
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
		// silent ringer: the scan screens skip their beep (Robolectric plays no raw media)
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
	}

	@After
	public void tearDown() {
		TestSupport.stopServers();
	}

	@Test
	public void laterStartLogsInWithTheSavedAccountAndRoutesOn() throws Exception {
		// toy bound and info filled: the main screen
		assertEquals(MainActivity.class.getName(), autoLogin(MOBILE, PASSWORD).getComponent().getClassName());
		// a new account has no toy: binding
		String mobile = newAccount("13700137000", "pass1234");
		// The account is only registered, with no machine, so routing stops at binding.
		assertEquals(BindDeviceActivity.class.getName(), autoLogin(mobile, "pass1234").getComponent().getClassName());
		// its toy bound but not named yet: the info form
		api("/api/1.0/member/bind", "POST", "sno", sno(mobile), "machine_id", "020000000102");
		assertEquals(FillInfoPopupActivity.class.getName(), autoLogin(mobile, "pass1234").getComponent().getClassName());
	}

	@Test
	public void laterStartWithoutNetworkOpensTheMainScreen() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the shadow ConnectivityManager reports being offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		Intent main = autoLogin(MOBILE, PASSWORD);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(main.getBooleanExtra("nonetwork", false));
		// Offline, Splash opens the main screen without logging in, so the login flag stays false.
		assertFalse(LeConfig.isLogin);
	}

	@Test
	public void loginChecksThePasswordAndOpensTheNextScreen() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		text(login, R.id.id_et_mobile, MOBILE);
		// A five-character password keeps the login button disabled; the eight-character one below
		// enables it, and the server then rejects it.
		text(login, R.id.etPwd, "abc12");
		assertFalse(login.findViewById(R.id.btn_login).isEnabled());

		text(login, R.id.etPwd, "abc12399");
		login.findViewById(R.id.rpl_login).performClick();
		waitForToast("密码错误");
		// getNextStartedActivity consumes the queued intent, so null here means the failed login
		// started nothing.
		assertNull(shadowOf(login).getNextStartedActivity());

		text(login, R.id.etPwd, PASSWORD);
		login.findViewById(R.id.rpl_login).performClick();
		assertEquals(MainActivity.class.getName(), waitForNext(login).getComponent().getClassName());
		// A successful login saves the mobile under user_telephone in the com.letv.user
		// preferences.
		assertEquals(MOBILE, prefs().getString("user_telephone", ""));
	}

	@Test
	public void registerWithTheTextedCode() throws Exception {
		RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		text(register, R.id.input_tel, "13600136000");
		register.findViewById(R.id.get_captcha).performClick();
		// A one-slot array lets the anonymous Callable store the code, since it may only capture
		// final locals.
		final String[] code = new String[1];
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return (code[0] = ApiServer.lastSmsCode("13600136000")) != null;
			}
		});
		text(register, R.id.input_password, "secret88");
		// Picks a code that is sure to be wrong: if the texted code is 000000 it types 111111,
		// otherwise 000000.
		text(register, R.id.input_captcha, "000000".equals(code[0]) ? "111111" : "000000");
		register.findViewById(R.id.btn_next_step).performClick();
		waitForToast("验证码错误");

		text(register, R.id.input_captcha, code[0]);
		register.findViewById(R.id.btn_next_step).performClick();
		assertEquals(LoginActivity.class.getName(), waitForNext(register).getComponent().getClassName());
		// row throws if no account matches, so reaching assertNotNull already means the register
		// call stored the mobile.
		assertNotNull(row("accounts", "mobile", "13600136000"));
	}

	@Test
	public void lostPasswordIsResetWithTheTextedCode() throws Exception {
		GetLostPasswordActivity reset = Robolectric.buildActivity(GetLostPasswordActivity.class).setup().get();
		text(reset, R.id.et_tel, MOBILE);
		reset.findViewById(R.id.btn_getverifycode).performClick();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ApiServer.lastSmsCode(MOBILE) != null;
			}
		});
		// Read again after the poll, which has confirmed the code is present.
		text(reset, R.id.et_verifycode, ApiServer.lastSmsCode(MOBILE));
		text(reset, R.id.et_newpassword, "newpass66");
		reset.findViewById(R.id.btn_submit).performClick();
		assertEquals(LoginActivity.class.getName(), waitForNext(reset).getComponent().getClassName());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		text(login, R.id.id_et_mobile, MOBILE);
		text(login, R.id.etPwd, "newpass66");
		// Logging in with the new password proves the reset reached the server.
		login.findViewById(R.id.rpl_login).performClick();
		assertEquals(MainActivity.class.getName(), waitForNext(login).getComponent().getClassName());
	}

	@Test
	public void fillInBabyAndParentInfo() throws Exception {
		String mobile = newAccount("13700137001", "pass1234");
		api("/api/1.0/member/bind", "POST", "sno", sno(mobile), "machine_id", "020000000102");
		// Checks that routing lands on the info form before the test opens that form directly.
		assertEquals(FillInfoPopupActivity.class.getName(), autoLogin(mobile, "pass1234").getComponent().getClassName());
		final FillInfoPopupActivity form = Robolectric.buildActivity(FillInfoPopupActivity.class).setup().get();
		// Waits until the form's initial load has finished, so the clicks below act on filled
		// views.
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !form.isLoadingDialogShowing();
			}
		});
		// the baby's avatar comes back from the picture picker; an empty one the server refuses
		form.findViewById(R.id.baby_image).performClick();
		// The avatar click starts a picker; its intent is taken so a result can be delivered back
		// to it.
		Intent pick = shadowOf(form).getNextStartedActivity();
		File empty = new File(form.getCacheDir(), "empty.png");
		empty.createNewFile();
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image", Uri.fromFile(empty).toString()));
		// An empty file gives no poll condition to wait for, so the test sleeps to let the upload
		// answer and then runs the main looper to apply its callback.
		Thread.sleep(500);
		ShadowLooper.idleMainLooper();
		// The refused upload leaves babyAvatar unset.
		assertNull(ReflectionHelpers.getField(form, "babyAvatar"));
		form.findViewById(R.id.baby_image).performClick();
		pick = shadowOf(form).getNextStartedActivity();
		// A 32x32 blank PNG is a real image, so this upload succeeds.
		shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("image", Uri.fromFile(png("baby.png")).toString()));
		// the form sends the avatar's address once its upload has answered
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return ReflectionHelpers.getField(form, "babyAvatar") != null;
			}
		});
		text(form, R.id.edittext_babyname, "豆豆");
		form.findViewById(R.id.textview_birth).performClick();
		// The birth field opens a dialog whose view is a DatePicker.
		AlertDialog birthday = ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) shadowOf(birthday).getView()).updateDate(2022, 5, 1);
		clickButton(birthday, DialogInterface.BUTTON_POSITIVE);
		form.findViewById(R.id.male_layout).performClick();
		text(form, R.id.parent_nickname_edit, "豆豆爸");
		// Picks the first entry of the call-name list; the account row is later expected to hold
		// 爸爸.
		form.findViewById(R.id.tv_ch).performClick();
		android.widget.ListView names = (android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(R.id.province_ListView);
		names.performItemClick(null, 0, 0);
		// Name, birthday, gender, nickname and call name are all set, and with them the submit
		// button is enabled.
		assertTrue(form.findViewById(R.id.submit_button).isEnabled());

		form.findViewById(R.id.submit_button).performClick();
		Intent next = waitForNext(form);
		assertEquals(AbilityTestActivity.class.getName(), next.getComponent().getClassName());
		// The registerflow extra tells the ability test it follows sign-up.
		assertTrue(next.getBooleanExtra("registerflow", false));
		JsonObject machine = row("machines", "id", "020000000102");
		assertEquals("豆豆", machine.get("name").getAsString());
		// The form stores the male choice as gender 0.
		assertEquals(0, machine.get("gender").getAsInt());
		assertEquals("2022-06-01", machine.get("dob").getAsString());
		assertTrue(machine.get("avatar").getAsString().contains("/uploads/member/machine/avatar/"));
		JsonObject account = row("accounts", "mobile", mobile);
		assertEquals("豆豆爸", account.get("nickname").getAsString());
		assertEquals("爸爸", account.get("callname").getAsString());
	}

	@Test
	public void activationCardIsRefused() throws Exception {
		autoLogin(MOBILE, PASSWORD);
		// Records the flag before the attempt, because the refused card must leave it unchanged.
		boolean activated = LeConfig.isDeviceActivated;
		InputActivationActivity card = Robolectric.buildActivity(InputActivationActivity.class).setup().get();
		text(card, R.id.et1, "1234");
		text(card, R.id.et2, "5678");
		text(card, R.id.et3, "9012");
		card.findViewById(R.id.rpl_submit).performClick();
		waitForToast("激活码无效，请核对后重新输入");
		assertNull(shadowOf(card).getNextStartedActivity());
		assertEquals(activated, LeConfig.isDeviceActivated);
	}

	@Test
	public void bindTheToyByItsTypedNumber() throws Exception {
		String mobile = newAccount("13700137002", "pass1234");
		autoLogin(mobile, "pass1234");
		BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
		bind.findViewById(R.id.input_deviceid).performClick();
		AlertDialog numberDialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(numberDialog).getView()).setText("020000000102");
		clickButton(numberDialog, DialogInterface.BUTTON_POSITIVE);
		// Polls for the newest dialog until one has a positiveButton, which is the success dialog
		// shown after the bind.
		final Dialog[] success = new Dialog[1];
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				success[0] = ShadowDialog.getLatestDialog();
				return success[0] != null && success[0].findViewById(R.id.positiveButton) != null;
			}
		});
		assertEquals("020000000102", row("accounts", "mobile", mobile).get("machine").getAsString());
		success[0].findViewById(R.id.positiveButton).performClick();
		assertEquals(FillInfoPopupActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
		// the form, opened in a restarted process, has only the user saved before the bind
		LeXiaoXiaoBanApp.getInstance().setUser(null);
		final FillInfoPopupActivity form = Robolectric.buildActivity(FillInfoPopupActivity.class).setup().get();
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !form.isLoadingDialogShowing();
			}
		});
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(shadows = DecodingMedia.class)
	public void bindTheToyFromAPictureOfItsCode() throws Exception {
		String mobile = newAccount("13700137003", "pass1234");
		autoLogin(mobile, "pass1234");
		BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
		bind.findViewById(R.id.img_bottom_pick).performClick();
		Intent pick = shadowOf(bind).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery result carries the QR file's URI as its data.
		shadowOf(bind).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qr("020000000102"))));
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// A set isDeviceBinded flag marks the bind as complete; the server row is checked
				// next.
				return LeConfig.isDeviceBinded;
			}
		});
		assertEquals("020000000102", row("accounts", "mobile", mobile).get("machine").getAsString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void captureScreenBindsFromAPictureAndGoesBack() throws Exception {
		String mobile = newAccount("13700137004", "pass1234");
		autoLogin(mobile, "pass1234");
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		// the album button opens the gallery, the back button closes the screen
		capture.findViewById(R.id.btn_photo_album).performClick();
		Intent pick = shadowOf(capture).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Opening the album must leave the screen open to receive the result.
		assertFalse(capture.isFinishing());
		shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qr("020000000102"))));
		final Dialog[] success = new Dialog[1];
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				success[0] = ShadowDialog.getLatestDialog();
				return success[0] != null && success[0].findViewById(R.id.positiveButton) != null;
			}
		});
		assertEquals("020000000102", row("accounts", "mobile", mobile).get("machine").getAsString());
		success[0].findViewById(R.id.positiveButton).performClick();
		assertEquals(FillInfoPopupActivity.class.getName(), shadowOf(capture).getNextStartedActivity().getComponent().getClassName());

		// A fresh capture screen is used, because the first one has already moved on to the info
		// form.
		CaptureActivity again = Robolectric.buildActivity(CaptureActivity.class).setup().get();
		again.findViewById(R.id.btn_back).performClick();
		assertTrue(again.isFinishing());
	}

	// ---------------------------------------------------------------- helpers

	/** Robolectric's MediaStore hands back a blank stand-in picture; this one decodes the file as Android does. */
	@Implements(MediaStore.Images.Media.class)
	public static class DecodingMedia {
		/**
		 * Replaces MediaStore.Images.Media.getBitmap: it reads the URI through the ContentResolver
		 * and decodes the bytes with BitmapFactory.
		 */
		@Implementation
		protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
			InputStream in = cr.openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// The stream is closed even when decoding throws.
				in.close();
			}
		}
	}

	/** A later start with this account saved: skips the intro and returns the screen Splash opens. */
	private Intent autoLogin(String mobile, String password) throws Exception {
		// Tests call autoLogin several times and then assert on LeConfig flags, so the earlier
		// state is cleared first.
		LeConfig.resetValue();
		// Saved with commit, which is synchronous, so Splash sees the flag and the account as soon
		// as it is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("com.letv.welcomepage", Context.MODE_PRIVATE)
				.edit().putBoolean("has_illustrated", true).commit();
		prefs().edit().putString("user_telephone", mobile).putString("pwd", password).commit();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The jump click moves Splash on, and waitForNext returns the intent it starts.
		splash.findViewById(R.id.tv_jump).performClick();
		return waitForNext(splash);
	}

	/** Registers an account through the API (code from the SMS outbox); returns its mobile. */
	private static String newAccount(String mobile, String password) throws Exception {
		// Requests a code first, so lastSmsCode has one for the register call.
		api("/api/1.0/member/code", "GET", "mobile", mobile);
		api("/api/1.0/member/register", "POST", "mobile", mobile, "password", password,
				"code", ApiServer.lastSmsCode(mobile), "platform", "android", "token", "test");
		return mobile;
	}

	private static String sno(String mobile) {
		return row("accounts", "mobile", mobile).get("sno").getAsString();
	}

	/**
	 * keyValues alternate key and value; an odd count makes keyValues[i + 1] throw
	 * ArrayIndexOutOfBoundsException.
	 */
	private static void api(String path, String method, String... keyValues) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		// Every API call carries key=test.
		params.put("key", "test");
		// The path is the assertion message, so a failed call names its endpoint.
		assertTrue(path, HttpUtils.startRequest(HttpUtils.API_URL + path, params, method).isSuccess());
	}

	private static JsonObject row(String table, String key, String value) {
		for (com.google.gson.JsonElement e : ApiServer.table(table)) {
			// The first row whose field, read as a string, equals value wins. A row without that
			// field throws NullPointerException.
			if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
				return e.getAsJsonObject();
			}
		}
		throw new AssertionError(table + " has no " + key + "=" + value);
	}

	private static android.content.SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.letv.user", Context.MODE_PRIVATE);
	}

	/**
	 * The cast to TextView also covers EditText fields.
	 */
	private static void text(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	/**
	 * Idles the main looper after the click so work the listener posted has run before the test
	 * goes on.
	 */
	private static void clickButton(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** A picture holding the QR code of the text, as a file the gallery would hand over. */
	private static File qr(String text) throws Exception {
		// Encodes the text as a 240 by 240 QR matrix.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 240; x++) {
				// Set matrix cells become opaque black pixels, the rest opaque white.
				bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
			}
		}
		// Always written as qr.png, so each call overwrites the previous file.
		return write(bitmap, "qr.png");
	}

	private static File png(String name) throws Exception {
		// A new ARGB_8888 bitmap is all zero pixels, meaning fully transparent.
		return write(Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888), name);
	}

	private static File write(Bitmap bitmap, String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private static Intent waitForNext(final Activity screen) throws Exception {
		final Intent[] next = new Intent[1];
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The assignment inside the condition keeps the intent that getNextStartedActivity
				// consumes, so it can be returned once the poll succeeds.
				return (next[0] = shadowOf(screen).getNextStartedActivity()) != null;
			}
		});
		return next[0];
	}

	private static void waitForToast(final String text) throws Exception {
		TestSupport.waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// showedToast checks every toast shown so far, not only the latest.
				return ShadowToast.showedToast(text);
			}
		});
	}
}
