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
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;

/** The shared pieces: CustomAsyncTask with HttpUtils, JsonSerializer on the app's models, ACache. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	private HttpServer server;
	private volatile String lastBody;

	/** A one-endpoint server reached through the JVM proxy settings, as the app reaches its API. */
	private void startServer(final String reply) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/api/1.0/member/change-password", new HttpHandler() {
			public void handle(HttpExchange exchange) {
				try {
					InputStream in = exchange.getRequestBody();
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					for (int n; (n = in.read(buf)) != -1;) {
						bytes.write(buf, 0, n);
					}
					lastBody = bytes.toString("UTF-8");
					byte[] out = reply.getBytes("UTF-8");
					exchange.sendResponseHeaders(200, out.length);
					OutputStream os = exchange.getResponseBody();
					os.write(out);
					os.close();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop(0);
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private GetLostPasswordActivity submitNewPassword() {
		GetLostPasswordActivity activity = Robolectric.buildActivity(GetLostPasswordActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.et_tel)).setText("13800000000");
		((EditText) activity.findViewById(R.id.et_verifycode)).setText("1234");
		((EditText) activity.findViewById(R.id.et_newpassword)).setText("secret99");
		activity.findViewById(R.id.btn_submit).performClick();
		return activity;
	}

	/** Runs the main looper until the task's result arrives (or 5 s pass). */
	private void awaitToastOr(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end && ShadowToast.getLatestToast() == null) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void successReplyReachesTheTaskOnTheMainThread() throws Exception {
		startServer("{\"status\":1,\"data\":\"密码修改成功\"}");
		GetLostPasswordActivity activity = submitNewPassword();
		awaitToastOr(5000);

		assertTrue(lastBody.contains("mobile=13800000000"));
		assertTrue(lastBody.contains("new_password=secret99"));
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void failureStatusShowsTheServerTextAndStays() throws Exception {
		startServer("{\"status\":0,\"data\":\"验证码错误\"}");
		GetLostPasswordActivity activity = submitNewPassword();
		awaitToastOr(5000);

		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void unreachableServerSkipsTheCallback() throws Exception {
		// nothing listens on the proxy port: the request gives no result, the task's callback is not run
		startServer("");
		server.stop(0);
		server = null;
		GetLostPasswordActivity activity = submitNewPassword();
		awaitToastOr(1500);

		assertNull(ShadowToast.getLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void loginReplyAndBannerListDecodeIntoTheModels() {
		String login = "{\"id\":\"13800000000\",\"sno\":\"S1\",\"nickname\":\"妈妈\",\"machine\":{\"id\":\"7\",\"name\":\"小宝\","
				+ "\"ip\":\"127.0.0.1:9000\",\"activate\":{\"is_expired\":true,\"expired_at\":\"2016-01-01\"}}}";
		LeUser user = JsonSerializer.getInstance().deserialize(login, LeUser.class);
		assertEquals("S1", user.sno);
		assertEquals("127.0.0.1:9000", user.getMachine().ip);
		assertTrue(user.getMachine().activate.is_expired);

		// stored and read back the way login keeps the user
		LePreference.getInstance_2().saveLeUserInfo(user);
		assertEquals("小宝", LePreference.getInstance_2().getLeUser().getMachine().name);

		ArrayList<LeBanner> banners = JsonSerializer.getInstance().deserialize(
				"[{\"id\":1},{\"id\":2}]", ArrayList.class, LeBanner.class);
		assertEquals(2, banners.size());
		assertTrue(banners.get(1) instanceof LeBanner);
	}

	@Test
	public void cachedValueExpiresAfterItsLifetime() throws Exception {
		ACache cache = ACache.get(RuntimeEnvironment.getApplication());
		cache.put("TabAnimationFragmentBanner", "[1]", 1);
		cache.put("kept", "[2]");
		assertEquals("[1]", cache.getAsString("TabAnimationFragmentBanner"));
		Thread.sleep(1100);
		assertNull(cache.getAsString("TabAnimationFragmentBanner"));
		assertEquals(2, cache.getAsJSONArray("kept").getInt(0));
	}
}
