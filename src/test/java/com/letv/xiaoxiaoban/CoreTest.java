/*
 * Robolectric tests of the shared request and storage code. HttpUtils calls go to the local
 * ApiServer, and GetLostPasswordActivity serves as the screen whose task shows the reply as a
 * toast. Each reply case is judged by its toast and by whether the screen starts LoginActivity and
 * finishes. JsonSerializer, LePreference and ACache are tested directly.
 */
package com.letv.xiaoxiaoban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.letv.xiaoxiaoban.activity.GetLostPasswordActivity;
import com.letv.xiaoxiaoban.activity.LoginActivity;
import com.letv.xiaoxiaoban.model.LeBanner;
import com.letv.xiaoxiaoban.model.LeUser;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ACache;
import com.letv.xiaoxiaoban.util.LePreference;
import com.letv.xiaoxiaoban.util.HttpUtils;
import com.letv.xiaoxiaoban.util.ResponseResult;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import stub.server.ApiServer;

/** The shared pieces: CustomAsyncTask and HttpUtils against the web API replacement, JsonSerializer, ACache. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	private static final String MOBILE = "13800138000";

	@After
	public void tearDown() {
		ApiServer.stop();
		// The proxy properties set by the unreachable-server test are cleared so later tests in
		// the same JVM reach the server directly.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Name, value pairs as in AccountTest.api, but with no key added.
	 */
	private static Map<String, Object> params(String... keyValues) {
		Map<String, Object> map = new HashMap<String, Object>();
		for (int i = 0; i < keyValues.length; i += 2) {
			map.put(keyValues[i], keyValues[i + 1]);
		}
		return map;
	}

	private GetLostPasswordActivity submitNewPassword(String code) {
		GetLostPasswordActivity activity = Robolectric.buildActivity(GetLostPasswordActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_tel)).setText(MOBILE);
		((EditText) activity.findViewById(R.id.et_verifycode)).setText(code);
		((EditText) activity.findViewById(R.id.et_newpassword)).setText("secret99");
		activity.findViewById(R.id.btn_submit).performClick();
		return activity;
	}

	/** Runs the main looper until the task's result arrives (or 5 s pass). */
	private void awaitToastOr(long millis) throws InterruptedException {
		// Polls every 20 ms until any toast is shown or the time runs out, then idles once more so
		// work posted along with the toast runs.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end && ShadowToast.getLatestToast() == null) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void successReplyReachesTheTaskOnTheMainThread() throws Exception {
		ApiServer.start();
		// The code is requested through HttpUtils so the reset below can use the code the server
		// sent.
		assertTrue(HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/code",
				params("mobile", MOBILE, "key", "YOUR_API_KEY"), "GET").isSuccess());
		GetLostPasswordActivity activity = submitNewPassword(ApiServer.lastSmsCode(MOBILE));
		awaitToastOr(5000);

		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
		// the form body reached the server: the new password now logs in
		assertTrue(HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/member/login",
				params("mobile", MOBILE, "password", "secret99"), "POST").isSuccess());
	}

	@Test
	public void failureStatusShowsTheServerTextAndStays() throws Exception {
		ApiServer.start();
		// The server rejects 000000x as a wrong code, and its own message becomes the toast.
		GetLostPasswordActivity activity = submitNewPassword("000000x");
		awaitToastOr(5000);

		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void unreachableServerSkipsTheCallback() throws Exception {
		// nothing listens on the proxy port: the request gives no result, the task's callback is not run
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		// Port 0 lets the system pick a free port, and closing the socket leaves nothing listening
		// on that port.
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		GetLostPasswordActivity activity = submitNewPassword("123456");
		// A shorter wait is enough, as the test expects no toast at all.
		awaitToastOr(1500);

		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void uploadSendsTheFileAndErrorBodiesKeepTheirText() throws Exception {
		ApiServer.start();
		File avatar = File.createTempFile("avatar", ".png");
		FileOutputStream out = new FileOutputStream(avatar);
		// Four known bytes let the download below check the stored size.
		out.write(new byte[] { 1, 2, 3, 4 });
		out.close();
		ResponseResult uploaded = HttpUtils.startUploadRequest(HttpUtils.API_URL + "/api/1.0/uploader",
				params("mobile", MOBILE, "key", "YOUR_API_KEY", "module", "member/avatar"), "Filedata",
				avatar.getPath(), "POST");
		assertTrue(uploaded.isSuccess());
		// The upload's data field holds the stored file's path, fetched here under HTTP_DOMAIN; a
		// content length of 4 shows the whole file arrived.
		HttpURLConnection conn = (HttpURLConnection) new URL(HttpUtils.HTTP_DOMAIN + uploaded.data).openConnection();
		assertEquals(4, conn.getContentLength());

		ResponseResult missing = HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/no-such", params(), "GET");
		assertFalse(missing.isSuccess());
		// On failure, data holds the server's error text rather than a model.
		assertEquals("接口不存在", missing.data);
	}

	@Test
	public void loginReplyAndBannerListDecodeIntoTheModels() {
		String login = "{\"id\":\"13800000000\",\"sno\":\"S1\",\"nickname\":\"妈妈\",\"machine\":{\"id\":\"7\",\"name\":\"小宝\","
				+ "\"ip\":\"127.0.0.1:9000\",\"activate\":{\"is_expired\":true,\"expired_at\":\"2016-01-01\"}}}";
		LeUser user = JsonSerializer.getInstance().deserialize(login, LeUser.class);
		assertEquals("S1", user.sno);
		// The machine's ip comes back as the same host:port string, and the nested activate object
		// is decoded as well.
		assertEquals("127.0.0.1:9000", user.getMachine().ip);
		assertTrue(user.getMachine().activate.is_expired);

		// stored and read back the way login keeps the user
		LePreference.getInstance_2().saveLeUserInfo(user);
		assertEquals("小宝", LePreference.getInstance_2().getLeUser().getMachine().name);

		// Passing LeBanner as the element type makes the list hold LeBanner objects, which the
		// instanceof check confirms.
		ArrayList<LeBanner> banners = JsonSerializer.getInstance().deserialize(
				"[{\"id\":1},{\"id\":2}]", ArrayList.class, LeBanner.class);
		assertEquals(2, banners.size());
		assertTrue(banners.get(1) instanceof LeBanner);
	}

	@Test
	public void cachedValueExpiresAfterItsLifetime() throws Exception {
		ACache cache = ACache.get(RuntimeEnvironment.getApplication());
		// A lifetime of 1 and a 1.1 s sleep: the value is gone after the sleep, so the lifetime
		// counts seconds.
		cache.put("TabAnimationFragmentBanner", "[1]", 1);
		cache.put("kept", "[2]");
		assertEquals("[1]", cache.getAsString("TabAnimationFragmentBanner"));
		Thread.sleep(1100);
		assertNull(cache.getAsString("TabAnimationFragmentBanner"));
		// A value put without a lifetime is still there after the wait and reads back as a JSON
		// array.
		assertEquals(2, cache.getAsJSONArray("kept").getInt(0));
	}
}
