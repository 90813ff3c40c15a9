/*
 * Stand-in for the app's web API backend (not served): the in-memory state behind
 * stub.server.ApiServer, seeded from seed.json beside this file. Accounts, SMS codes, catalog,
 * favourites, history, messages, dubs, comments, growth tests, day plans, orders and device ops
 * live here; every reply is computed from this state and the request.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class ApiState {

	/** One reply: status 1 = success, data (any JSON), message. */
	static class Reply {
		final int status;
		final JsonElement data;
		final String message;

		Reply(int status, JsonElement data, String message) {
			this.status = status;
			this.data = data;
			this.message = message;
		}
	}

	/** An uploaded file part. */
	static class Upload {
		String fileName;
		byte[] bytes;
	}

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

	final int pageSize;
	final String resHost;
	final JsonObject seed;
	final Map<String, JsonArray> tables = new LinkedHashMap<String, JsonArray>();
	final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	final Map<String, String> smsCodes = new HashMap<String, String>();
	final List<String> smsOutbox = new ArrayList<String>();
	final List<Map<String, String>> deviceOps = new ArrayList<Map<String, String>>();
	final Map<String, Integer> searchHits = new HashMap<String, Integer>();
	final Map<String, JsonArray> unfinishedTests = new HashMap<String, JsonArray>();
	final Random random = new Random();
	int nextId = 1000;
	boolean toyOnline = true;
	String toyAddress;

	ApiState(JsonObject seed) {
		this.seed = seed;
		pageSize = seed.get("page_size").getAsInt();
		resHost = seed.get("res_host").getAsString();
		String[] names = { "accounts", "machines", "categories", "albums", "stories", "banners", "messages",
				"history", "dubs", "comments", "questions", "products", "orders", "pain_spots" };
		for (String name : names) {
			tables.put(name, seed.getAsJsonArray(name).deepCopy());
		}
		String[] empty = { "episodes", "favorites", "sound_history", "feedback", "follows", "likes", "checkins",
				"growth_tests", "day_plans" };
		for (String name : empty) {
			tables.put(name, new JsonArray());
		}
		// episodes are listed by title inside each album: id = album id * 100 + sort
		for (JsonElement e : t("albums")) {
			JsonObject album = e.getAsJsonObject();
			JsonArray titles = album.getAsJsonArray("episodes");
			for (int i = 0; i < titles.size(); i++) {
				JsonObject ep = new JsonObject();
				int id = album.get("id").getAsInt();
				ep.addProperty("id", id * 100 + i + 1);
				ep.addProperty("album_id", id);
				ep.addProperty("sort", i + 1);
				ep.addProperty("title", titles.get(i).getAsString());
				ep.addProperty("tags", s(album, "tags"));
				ep.addProperty("length", 60 + 15 * i);
				ep.addProperty("play_count", Math.max(0, album.get("play_count").getAsInt() / (i + 2)));
				ep.addProperty("created_at", s(album, "created_at"));
				t("episodes").add(ep);
			}
			album.remove("episodes");
		}
		for (JsonElement e : t("history")) {
			e.getAsJsonObject().addProperty("id", newId());
		}
		for (JsonElement e : seed.getAsJsonArray("hot_keys")) {
			searchHits.put(e.getAsString(), 0);
		}
	}

	// ---------------------------------------------------------------- helpers

	JsonArray t(String name) {
		return tables.get(name);
	}

	static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	static int i(JsonObject o, String key) {
		String v = s(o, key);
		try {
			return v.length() == 0 ? 0 : Integer.parseInt(v);
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	static int num(String v, int fallback) {
		try {
			return Integer.parseInt(v.trim());
		} catch (Exception ex) {
			return fallback;
		}
	}

	static boolean empty(String v) {
		return v == null || v.trim().length() == 0;
	}

	static Reply ok(JsonElement data) {
		return new Reply(1, data, "success");
	}

	static Reply ok(String message) {
		return new Reply(1, new JsonPrimitive(message), message);
	}

	static Reply fail(String message) {
		return new Reply(0, new JsonPrimitive(message), message);
	}

	JsonObject find(String table, String key, String value) {
		if (value == null) {
			return null;
		}
		for (JsonElement e : t(table)) {
			if (value.equals(s(e.getAsJsonObject(), key))) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	List<JsonObject> all(String table, String key, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : t(table)) {
			if (key == null || s(e.getAsJsonObject(), key).equals(value)) {
				out.add(e.getAsJsonObject());
			}
		}
		return out;
	}

	JsonObject account(String sno) {
		return find("accounts", "sno", sno);
	}

	String url(String path) {
		if (empty(path) || path.startsWith("http://") || path.startsWith("https://")) {
			return path == null ? "" : path;
		}
		return resHost + path;
	}

	String now() {
		return LocalDateTime.now().format(TIME);
	}

	int newId() {
		return ++nextId;
	}

	/** A page of items: total, per_page, current_page, last_page, from, to and data. */
	JsonObject page(List<JsonElement> items, int page, int size) {
		int total = items.size();
		int from = Math.min(total, (page - 1) * size);
		int to = Math.min(total, from + size);
		JsonArray data = new JsonArray();
		for (JsonElement e : items.subList(from, to)) {
			data.add(e);
		}
		JsonObject o = new JsonObject();
		o.addProperty("total", total);
		o.addProperty("per_page", size);
		o.addProperty("current_page", page);
		o.addProperty("last_page", Math.max(1, (total + size - 1) / size));
		o.addProperty("from", from + 1);
		o.addProperty("to", to);
		o.add("data", data);
		return o;
	}

	static int pageOf(Map<String, String> q) {
		return Math.max(1, num(q.containsKey("page") ? q.get("page") : "1", 1));
	}

	static Set<String> split(String tags) {
		Set<String> out = new HashSet<String>();
		for (String t : (tags == null ? "" : tags).split("[;,，\\s]+")) {
			if (t.length() > 0) {
				out.add(t);
			}
		}
		return out;
	}

	// ---------------------------------------------------------------- views

	JsonObject machineView(JsonObject m) {
		JsonObject v = m.deepCopy();
		v.addProperty("avatar", url(s(m, "avatar")));
		v.addProperty("ip", toyAddress);
		LocalDate dob = parseDay(s(m, "dob"));
		v.addProperty("age", dob == null ? 0 : ageMonths(dob));
		JsonObject act = new JsonObject();
		String expiredAt = s(m.getAsJsonObject("activate"), "expired_at");
		LocalDate until = parseDay(expiredAt);
		act.addProperty("is_expired", until == null || until.isBefore(LocalDate.now()));
		act.addProperty("expired_at", expiredAt);
		v.add("activate", act);
		return v;
	}

	JsonObject userView(JsonObject a) {
		JsonObject v = new JsonObject();
		v.addProperty("id", s(a, "mobile"));
		v.addProperty("sno", s(a, "sno"));
		v.addProperty("token", s(a, "token"));
		v.addProperty("nickname", s(a, "nickname"));
		v.addProperty("avatar", url(s(a, "avatar")));
		v.addProperty("callname", s(a, "callname"));
		v.addProperty("platform", s(a, "platform"));
		v.addProperty("tags", s(a, "tags"));
		JsonObject m = find("machines", "id", s(a, "machine"));
		v.add("machine", m == null ? JsonNull.INSTANCE : machineView(m));
		JsonObject profile = a.getAsJsonObject("profile").deepCopy();
		profile.addProperty("member_id", s(a, "mobile"));
		v.add("profile", profile);
		return v;
	}

	JsonObject albumView(JsonObject a) {
		JsonObject v = new JsonObject();
		int id = a.get("id").getAsInt();
		v.addProperty("id", id);
		v.addProperty("category_id", s(a, "category_id"));
		v.addProperty("name", s(a, "name"));
		v.addProperty("title", s(a, "name"));
		v.addProperty("album_name", s(a, "name"));
		v.addProperty("author", s(a, "author"));
		v.addProperty("cover", url(s(a, "cover")));
		v.addProperty("album_cover", url(s(a, "cover")));
		v.addProperty("screenshot", url(s(a, "cover")));
		v.addProperty("icon", url(s(a, "cover")));
		v.addProperty("catalog", s(a, "catalog"));
		v.addProperty("description", s(a, "description"));
		v.addProperty("age_interval", s(a, "age_interval"));
		v.addProperty("tags", s(a, "tags"));
		v.addProperty("play_count", i(a, "play_count"));
		List<JsonObject> eps = episodesOf(id);
		v.addProperty("total", eps.size());
		v.addProperty("url", eps.isEmpty() ? "" : url("/media/episode.m4a"));
		v.addProperty("total_comment", commentsOf("album", String.valueOf(id)).size());
		int followers = 0;
		for (JsonObject f : all("favorites", null, null)) {
			if (eps.contains(find("episodes", "id", s(f, "foreign_id")))) {
				followers++;
			}
		}
		v.addProperty("followers", followers);
		v.addProperty("corner_icon", "");
		// no "enabled": AlbumItem reads it as a boolean, CartoonVo as an int
		v.addProperty("sort", id);
		v.addProperty("created_at", s(a, "created_at"));
		v.addProperty("updated_at", s(a, "created_at"));
		return v;
	}

	List<JsonObject> episodesOf(int albumId) {
		return all("episodes", "album_id", String.valueOf(albumId));
	}

	JsonObject favoriteOf(String sno, String episodeId) {
		for (JsonObject f : all("favorites", "sno", sno)) {
			if (s(f, "foreign_id").equals(episodeId)) {
				return f;
			}
		}
		return null;
	}

	JsonObject episodeView(JsonObject e, String sno) {
		JsonObject album = find("albums", "id", s(e, "album_id"));
		JsonObject v = e.deepCopy();
		v.addProperty("url", url("/media/episode.m4a"));
		v.addProperty("album_name", s(album, "name"));
		v.addProperty("album_cover", url(s(album, "cover")));
		v.addProperty("album_description", s(album, "description"));
		v.addProperty("album_screenshot", url(s(album, "cover")));
		v.addProperty("album_age_interval", s(album, "age_interval"));
		v.addProperty("age_interval", s(album, "age_interval"));
		v.addProperty("lines", "");
		v.addProperty("price", 0);
		v.addProperty("updated_at", s(e, "created_at"));
		JsonObject fav = favoriteOf(sno, s(e, "id"));
		v.addProperty("favorite", fav != null);
		v.addProperty("favorite_id", fav == null ? 0 : i(fav, "id"));
		return v;
	}

	JsonObject storyView(JsonObject st) {
		JsonObject v = st.deepCopy();
		v.remove("recommend");
		v.addProperty("cover", url(s(st, "cover")));
		v.addProperty("screenshot", url(s(st, "cover")));
		v.addProperty("url", url(st.has("url") ? s(st, "url") : "/media/story.mp4"));
		// the app keeps the lyric lines as a JSON string
		v.addProperty("lines", st.get("lines").toString());
		v.addProperty("reslen", i(st, "length"));
		String[] ages = s(st, "age_interval").split("-");
		v.addProperty("agefrom", num(ages[0], 0));
		v.addProperty("ageto", num(ages[ages.length - 1], 0));
		v.addProperty("corner_icon", "");
		v.addProperty("enabled", 1);
		v.addProperty("sort", i(st, "id"));
		v.addProperty("updated_at", s(st, "created_at"));
		return v;
	}

	JsonObject categoryView(JsonObject c) {
		JsonObject v = c.deepCopy();
		v.addProperty("icon", url(s(c, "icon")));
		// the models read enabled as a boolean here
		v.addProperty("enabled", true);
		v.addProperty("created_at", "2024-01-01 00:00:00");
		v.addProperty("updated_at", "2024-01-01 00:00:00");
		return v;
	}

	JsonObject dubView(JsonObject d, String viewerSno) {
		JsonObject owner = account(s(d, "sno"));
		JsonObject story = find("stories", "id", s(d, "entity_id"));
		JsonObject v = new JsonObject();
		v.addProperty("id", i(d, "id"));
		v.addProperty("entity_id", i(d, "entity_id"));
		v.addProperty("catalog", s(d, "catalog"));
		v.addProperty("av", s(d, "av"));
		v.addProperty("merge_av", s(d, "merge_av"));
		v.addProperty("bgm", "");
		v.addProperty("dub_name", s(story, "name"));
		v.addProperty("dub_cover", url(s(story, "cover")));
		v.addProperty("story_template", url(story != null && story.has("url") ? s(story, "url") : "/media/story.mp4"));
		JsonObject cat = find("categories", "id", s(story, "category_id"));
		v.addProperty("category_name", s(cat, "name"));
		v.addProperty("tag", s(story, "tags"));
		v.addProperty("like", i(d, "like"));
		v.addProperty("play_count", i(d, "play_count"));
		v.addProperty("member_id", s(owner, "mobile"));
		v.addProperty("member_nickname", s(owner, "nickname"));
		v.addProperty("member_avatar", url(s(owner, "avatar")));
		v.addProperty("member_rank", owner == null ? 0 : i(owner.getAsJsonObject("profile"), "rank"));
		v.addProperty("liked", likeOf(viewerSno, s(d, "id")) != null);
		v.addProperty("following", owner != null && followOf(viewerSno, s(owner, "mobile")) != null);
		v.addProperty("created_at", s(d, "created_at"));
		v.addProperty("updated_at", s(d, "created_at"));
		return v;
	}

	JsonObject likeOf(String sno, String dubId) {
		for (JsonObject l : all("likes", "sno", sno)) {
			if (s(l, "dub_id").equals(dubId)) {
				return l;
			}
		}
		return null;
	}

	JsonObject followOf(String sno, String mobile) {
		for (JsonObject f : all("follows", "sno", sno)) {
			if (s(f, "following_id").equals(mobile)) {
				return f;
			}
		}
		return null;
	}

	List<JsonObject> commentsOf(String category, String foreignId) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject c : all("comments", "foreign_id", foreignId)) {
			if (s(c, "category").equals(category)) {
				out.add(c);
			}
		}
		return out;
	}

	/** A play record as the recent-play list reads it. */
	JsonObject historyView(JsonObject h) {
		JsonObject v = new JsonObject();
		String catalog = s(h, "catalog");
		v.addProperty("id", i(h, "id"));
		v.addProperty("catalog", catalog);
		v.addProperty("entity_id", i(h, "entity_id"));
		v.addProperty("created_at", s(h, "created_at"));
		if ("dub".equals(catalog) || "book".equals(catalog)) {
			JsonObject d = "dub".equals(catalog) ? find("dubs", "id", s(h, "entity_id")) : null;
			JsonObject story = find("stories", "id", d != null ? s(d, "entity_id") : s(h, "entity_id"));
			v.addProperty("name", s(story, "name"));
			v.addProperty("cover", url(s(story, "cover")));
			v.addProperty("screenshot", url(s(story, "cover")));
			v.addProperty("av", d != null ? s(d, "merge_av") : "");
			v.addProperty("story_template", url("/media/story.mp4"));
			v.addProperty("category_name", s(find("categories", "id", s(story, "category_id")), "name"));
		} else {
			JsonObject ep = find("episodes", "id", s(h, "entity_id"));
			JsonObject album = find("albums", "id", s(ep, "album_id"));
			v.addProperty("album_id", i(ep, "album_id"));
			v.addProperty("album_name", s(album, "name"));
			v.addProperty("name", s(ep, "title"));
			v.addProperty("cover", url(s(album, "cover")));
			v.addProperty("screenshot", url(s(album, "cover")));
			v.addProperty("episode_url", url("/media/episode.m4a"));
			v.addProperty("episode_sort", i(ep, "sort"));
			v.addProperty("category_name", s(find("categories", "id", s(album, "category_id")), "name"));
		}
		return v;
	}

	// ---------------------------------------------------------------- account

	Reply login(Map<String, String> q) {
		JsonObject a = find("accounts", "mobile", q.get("mobile"));
		if (a == null) {
			return fail("该手机号还没有注册");
		}
		if (!s(a, "password").equals(q.get("password"))) {
			return fail("密码错误");
		}
		a.addProperty("logged_in", true);
		if (!empty(q.get("platform"))) {
			a.addProperty("platform", q.get("platform"));
		}
		return ok(userView(a));
	}

	Reply sendCode(Map<String, String> q) {
		String mobile = q.get("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return fail("手机号格式不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(mobile, code);
		smsOutbox.add(mobile + " 【小小班】您的验证码是" + code + "，请勿告诉他人。");
		return ok("验证码已发送");
	}

	boolean codeMatches(String mobile, String code) {
		return code != null && mobile != null && code.trim().equals(smsCodes.get(mobile));
	}

	Reply register(Map<String, String> q) {
		String mobile = q.get("mobile");
		String password = q.get("password");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return fail("手机号格式不正确");
		}
		if (find("accounts", "mobile", mobile) != null) {
			return fail("该手机号已注册");
		}
		if (!codeMatches(mobile, q.get("code"))) {
			return fail("验证码错误");
		}
		if (password == null || password.length() < 6) {
			return fail("密码至少6位");
		}
		smsCodes.remove(mobile);
		JsonObject a = new JsonObject();
		a.addProperty("mobile", mobile);
		a.addProperty("password", password);
		a.addProperty("sno", "SN" + (20240000 + t("accounts").size() + 1));
		a.addProperty("token", "tok-" + Long.toHexString(random.nextLong() & 0xffffffffL));
		a.addProperty("nickname", "");
		a.addProperty("callname", "");
		a.addProperty("avatar", "");
		a.addProperty("platform", q.containsKey("platform") ? q.get("platform") : "");
		a.addProperty("tags", "");
		a.add("machine", JsonNull.INSTANCE);
		JsonObject profile = new JsonObject();
		profile.addProperty("score", 0);
		profile.addProperty("rank", 1);
		profile.addProperty("following", 0);
		profile.addProperty("follower", 0);
		profile.addProperty("created_at", now());
		a.add("profile", profile);
		t("accounts").add(a);
		return ok("注册成功");
	}

	Reply changePassword(Map<String, String> q) {
		String mobile = q.get("mobile");
		JsonObject a = find("accounts", "mobile", mobile);
		if (a == null) {
			return fail("该手机号还没有注册");
		}
		if (!codeMatches(mobile, q.get("code"))) {
			return fail("验证码错误");
		}
		String password = q.get("new_password");
		if (password == null || password.length() < 6) {
			return fail("密码至少6位");
		}
		smsCodes.remove(mobile);
		a.addProperty("password", password);
		return ok("密码修改成功");
	}

	Reply logout(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		a.addProperty("logged_in", false);
		return ok("退出成功");
	}

	Reply member(String method, String sno, Map<String, String> q) {
		JsonObject a = account(sno);
		if (a == null) {
			return fail("用户不存在");
		}
		if ("GET".equals(method)) {
			return ok(userView(a));
		}
		String[] keys = { "nickname", "callname", "avatar", "tags", "platform" };
		for (String key : keys) {
			if (q.containsKey(key)) {
				a.addProperty(key, q.get(key));
			}
		}
		return ok("保存成功");
	}

	/** The member's own machine, or the reason it can't be reached. */
	JsonObject ownMachine(JsonObject a, String id) {
		return a != null && id != null && id.equals(s(a, "machine")) ? find("machines", "id", id) : null;
	}

	Reply machine(String method, String id, Map<String, String> q) {
		JsonObject m = find("machines", "id", id);
		if (m == null) {
			return fail("设备不存在");
		}
		if (ownMachine(account(q.get("sno")), id) == null) {
			return fail("您没有绑定该设备");
		}
		if ("GET".equals(method)) {
			return ok(machineView(m));
		}
		String[] keys = { "name", "avatar", "dob" };
		for (String key : keys) {
			if (q.containsKey(key)) {
				m.addProperty(key, q.get(key));
			}
		}
		if (q.containsKey("gender")) {
			m.addProperty("gender", num(q.get("gender"), 0));
		}
		return ok("保存成功");
	}

	Reply bind(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		String id = q.get("machine_id");
		JsonObject m = find("machines", "id", id);
		if (m == null) {
			return fail("设备未注册");
		}
		for (JsonObject other : all("accounts", "machine", id)) {
			if (other != a) {
				return fail("该设备已被其他用户绑定");
			}
		}
		a.addProperty("machine", id);
		return ok(machineView(m));
	}

	Reply upload(Map<String, String> q, Upload file) {
		JsonObject a = find("accounts", "mobile", q.get("mobile"));
		if (a == null) {
			return fail("用户不存在");
		}
		if (file == null || file.bytes == null || file.bytes.length == 0) {
			return fail("请选择要上传的文件");
		}
		String name = file.fileName == null ? "" : file.fileName;
		String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
		String module = empty(q.get("module")) ? "misc" : q.get("module").replaceAll("[^A-Za-z0-9/_-]", "");
		String path = "/uploads/" + module + "/" + s(a, "mobile") + "_" + newId() + ext;
		uploads.put(path, file.bytes);
		return ok(new JsonPrimitive(path));
	}

	Reply imSignature(Map<String, String> q) {
		JsonObject a = find("accounts", "mobile", q.get("user"));
		if (a == null) {
			return fail("用户不存在");
		}
		JsonObject im = seed.getAsJsonObject("im");
		JsonObject v = new JsonObject();
		v.addProperty("SdkAppId", im.get("SdkAppId").getAsInt());
		v.addProperty("AccountType", im.get("AccountType").getAsInt());
		v.addProperty("Sig", sha1(s(a, "mobile") + ":" + im.get("SdkAppId").getAsString() + ":" + s(a, "token")));
		return ok(v);
	}

	static String sha1(String text) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	Reply checkin(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		String today = LocalDate.now().format(DAY);
		for (JsonObject c : all("checkins", "sno", s(a, "sno"))) {
			if (today.equals(s(c, "date"))) {
				return fail("今天已经签到过了");
			}
		}
		JsonObject c = new JsonObject();
		c.addProperty("sno", s(a, "sno"));
		c.addProperty("date", today);
		t("checkins").add(c);
		JsonObject profile = a.getAsJsonObject("profile");
		profile.addProperty("score", i(profile, "score") + 5);
		return ok("签到成功，积分+5");
	}

	Reply appVersion() {
		JsonObject v = seed.getAsJsonObject("app_version").deepCopy();
		v.addProperty("download_url", url(s(v, "download_url")));
		return ok(v);
	}

	// ---------------------------------------------------------------- the user's data

	Reply favorites(Map<String, String> q) {
		String sno = q.get("sno");
		if (account(sno) == null) {
			return fail("用户未登录");
		}
		String category = q.get("category");
		List<JsonElement> items = new ArrayList<JsonElement>();
		List<JsonObject> favs = all("favorites", "sno", sno);
		Collections.reverse(favs);
		for (JsonObject f : favs) {
			JsonObject ep = find("episodes", "id", s(f, "foreign_id"));
			JsonObject album = find("albums", "id", s(ep, "album_id"));
			if (ep == null || (!empty(category) && !category.equalsIgnoreCase(s(album, "catalog")))) {
				continue;
			}
			JsonObject v = new JsonObject();
			v.addProperty("id", i(f, "id"));
			v.addProperty("favorite_id", i(f, "id"));
			v.addProperty("category", s(album, "catalog"));
			v.addProperty("foreign_id", i(ep, "id"));
			v.addProperty("member_id", s(account(sno), "mobile"));
			v.addProperty("play_count", i(ep, "play_count"));
			v.addProperty("created_at", s(f, "created_at"));
			v.addProperty("updated_at", s(f, "created_at"));
			v.add("episode", episodeView(ep, sno));
			items.add(v);
		}
		JsonObject page = page(items, pageOf(q), pageSize);
		// the older favourites screen reads allcount/nowpage/allpage/list
		JsonArray list = new JsonArray();
		for (JsonElement e : page.getAsJsonArray("data")) {
			JsonObject v = e.getAsJsonObject();
			JsonObject ep = v.getAsJsonObject("episode");
			JsonObject old = new JsonObject();
			old.addProperty("id", s(v, "id"));
			old.addProperty("rid", s(ep, "id"));
			old.addProperty("name", s(ep, "album_name") + " " + s(ep, "title"));
			old.addProperty("orderid", s(ep, "sort"));
			old.addProperty("pic2", s(ep, "album_cover"));
			old.addProperty("hit", s(ep, "play_count"));
			old.addProperty("ctime", s(v, "created_at"));
			old.addProperty("collection_id", s(ep, "album_id"));
			list.add(old);
		}
		page.addProperty("allcount", page.get("total").getAsInt());
		page.addProperty("nowpage", page.get("current_page").getAsInt());
		page.addProperty("allpage", page.get("last_page").getAsInt());
		page.add("list", list);
		return ok(page);
	}

	Reply toggleFavorite(Map<String, String> q) {
		String sno = q.get("sno");
		if (account(sno) == null) {
			return fail("用户未登录");
		}
		JsonObject ep = find("episodes", "id", q.get("foreign_id"));
		if (ep == null) {
			return fail("内容不存在");
		}
		JsonObject result = new JsonObject();
		JsonObject fav = favoriteOf(sno, s(ep, "id"));
		if (fav != null) {
			t("favorites").remove(fav);
			result.addProperty("status", 0);
		} else {
			fav = new JsonObject();
			fav.addProperty("id", newId());
			fav.addProperty("sno", sno);
			fav.addProperty("foreign_id", i(ep, "id"));
			fav.addProperty("category", q.get("category"));
			fav.addProperty("created_at", now());
			t("favorites").add(fav);
			result.addProperty("status", 1);
			result.addProperty("favorite_id", i(fav, "id"));
		}
		return ok(result);
	}

	/** Deletes the caller's rows of a table whose ids are listed in "12;40" form. */
	Reply deleteOwn(String table, String ids, Map<String, String> q, String none) {
		String sno = q.get("sno");
		if (account(sno) == null) {
			return fail("用户未登录");
		}
		int removed = 0;
		for (String id : split(ids)) {
			JsonObject row = find(table, "id", id);
			if (row != null && sno.equals(s(row, "sno"))) {
				t(table).remove(row);
				removed++;
			}
		}
		return removed == 0 ? fail(none) : ok("删除成功");
	}

	Reply oldCollection(String id) {
		JsonObject a = find("albums", "id", id);
		if (a == null) {
			return fail("专辑不存在");
		}
		return ok(oldAlbum(a));
	}

	/** An album in the older collection shape (pic paths are joined onto HTTP_DOMAIN by the app). */
	JsonObject oldAlbum(JsonObject a) {
		JsonObject v = new JsonObject();
		String[] ages = s(a, "age_interval").split("-");
		int hits = 0;
		for (JsonObject e : episodesOf(i(a, "id"))) {
			hits += i(e, "play_count");
		}
		v.addProperty("id", i(a, "id"));
		v.addProperty("name", s(a, "name"));
		v.addProperty("author", s(a, "author"));
		v.addProperty("content", s(a, "description"));
		v.addProperty("sumcount", episodesOf(i(a, "id")).size());
		v.addProperty("sumhit", hits);
		v.addProperty("sumzan", commentsOf("album", s(a, "id")).size());
		v.addProperty("pic1", s(a, "cover"));
		v.addProperty("pic2", s(a, "cover"));
		v.addProperty("sort", i(a, "id"));
		v.addProperty("ctime", LocalDateTime.parse(s(a, "created_at"), TIME).toLocalDate().toEpochDay() * 86400L);
		v.addProperty("agemin", num(ages[0], 0));
		v.addProperty("agemax", num(ages[ages.length - 1], 0));
		v.addProperty("type", s(a, "catalog"));
		v.addProperty("ctype", "radio".equals(s(a, "catalog")) ? "小宝电台"
				: s(find("categories", "id", s(a, "category_id")), "name"));
		return v;
	}

	Reply collectionSearch(Map<String, String> q) {
		String name = q.containsKey("name") ? q.get("name").trim() : "";
		int size = Math.max(1, num(q.containsKey("page_size") ? q.get("page_size") : "", pageSize));
		List<JsonElement> items = new ArrayList<JsonElement>();
		if ("story".equals(q.get("type"))) {
			for (JsonObject st : all("stories", null, null)) {
				if (st.get("name").getAsString().contains(name)) {
					JsonObject v = new JsonObject();
					v.addProperty("id", i(st, "id"));
					v.addProperty("reslen", i(st, "length"));
					v.addProperty("name", s(st, "name"));
					v.addProperty("url", url("/media/story.mp4"));
					v.addProperty("sort", i(st, "id"));
					v.addProperty("lines", st.get("lines").toString());
					v.addProperty("pic1", s(st, "cover"));
					v.addProperty("pic2", s(st, "cover"));
					items.add(v);
				}
			}
		} else {
			for (JsonObject a : all("albums", null, null)) {
				if (!"dub".equals(s(a, "catalog")) && s(a, "name").contains(name)) {
					items.add(oldAlbum(a));
				}
			}
		}
		countSearch(name);
		JsonObject page = page(items, pageOf(q), size);
		return ok(page);
	}

	void countSearch(String name) {
		if (!empty(name)) {
			Integer hits = searchHits.get(name.trim());
			searchHits.put(name.trim(), hits == null ? 1 : hits + 1);
		}
	}

	Reply history(Map<String, String> q) {
		String sno = q.get("sno");
		if (account(sno) == null) {
			return fail("用户未登录");
		}
		List<JsonObject> rows = all("history", "sno", sno);
		Collections.sort(rows, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return s(b, "created_at").compareTo(s(a, "created_at"));
			}
		});
		JsonObject byDay = new JsonObject();
		for (JsonObject h : rows) {
			String day = s(h, "created_at").substring(0, 10);
			if (!byDay.has(day)) {
				byDay.add(day, new JsonArray());
			}
			byDay.getAsJsonArray(day).add(historyView(h));
		}
		return ok(byDay);
	}

	void addHistory(String sno, String catalog, int entityId) {
		JsonObject h = new JsonObject();
		h.addProperty("id", newId());
		h.addProperty("sno", sno);
		h.addProperty("catalog", catalog);
		h.addProperty("entity_id", entityId);
		h.addProperty("created_at", now());
		t("history").add(h);
	}

	Reply soundHistory(String method, Map<String, String> q) {
		String sno = q.get("sno");
		if (account(sno) == null) {
			return fail("用户未登录");
		}
		if ("POST".equals(method)) {
			if (empty(q.get("content"))) {
				return fail("内容不能为空");
			}
			JsonObject r = new JsonObject();
			r.addProperty("id", newId());
			r.addProperty("sno", sno);
			r.addProperty("content", q.get("content"));
			r.addProperty("img", q.containsKey("img") ? q.get("img") : "");
			r.addProperty("created_at", now());
			t("sound_history").add(r);
			return ok("已保存");
		}
		List<JsonElement> items = new ArrayList<JsonElement>();
		List<JsonObject> rows = all("sound_history", "sno", sno);
		Collections.reverse(rows);
		for (JsonObject r : rows) {
			JsonObject v = r.deepCopy();
			v.remove("sno");
			items.add(v);
		}
		return ok(page(items, pageOf(q), 50));
	}

	Reply messages(Map<String, String> q) {
		String sno = q.get("sno");
		if (account(sno) == null) {
			return fail("用户未登录");
		}
		List<JsonElement> items = new ArrayList<JsonElement>();
		List<JsonObject> rows = all("messages", "sno", sno);
		Collections.reverse(rows);
		int unread = 0;
		for (JsonObject m : rows) {
			JsonObject v = m.deepCopy();
			v.remove("sno");
			v.addProperty("updated_at", s(m, "created_at"));
			v.addProperty("read", m.has("read") && m.get("read").getAsBoolean());
			unread += v.get("read").getAsBoolean() ? 0 : 1;
			items.add(v);
		}
		JsonObject page = page(items, 1, Math.max(1, items.size()));
		page.addProperty("unread", unread);
		return ok(page);
	}

	Reply dubs(Map<String, String> q) {
		String sno = q.get("sno");
		JsonObject viewer = account(sno);
		if (viewer == null) {
			return fail("用户未登录");
		}
		JsonObject owner = empty(q.get("member_id")) ? viewer : find("accounts", "mobile", q.get("member_id"));
		List<JsonElement> items = new ArrayList<JsonElement>();
		List<JsonObject> rows = all("dubs", "sno", s(owner, "sno"));
		Collections.reverse(rows);
		for (JsonObject d : rows) {
			items.add(dubView(d, sno));
		}
		return ok(page(items, pageOf(q), pageSize));
	}

	Reply addDub(Map<String, String> q) {
		String sno = q.get("sno");
		if (account(sno) == null) {
			return fail("用户未登录");
		}
		if (find("stories", "id", q.get("entity_id")) == null) {
			return fail("故事不存在");
		}
		if (empty(q.get("merge_av")) || !uploads.containsKey(q.get("merge_av"))) {
			return fail("请先上传配音作品");
		}
		JsonObject d = new JsonObject();
		int id = newId();
		d.addProperty("id", id);
		d.addProperty("sno", sno);
		d.addProperty("entity_id", num(q.get("entity_id"), 0));
		d.addProperty("av", q.containsKey("av") ? q.get("av") : "");
		d.addProperty("merge_av", q.get("merge_av"));
		d.addProperty("catalog", empty(q.get("catalog")) ? "story" : q.get("catalog"));
		d.addProperty("like", 0);
		d.addProperty("play_count", 0);
		d.addProperty("created_at", now());
		t("dubs").add(d);
		return ok(new JsonPrimitive(id));
	}

	Reply likeDub(Map<String, String> q) {
		String sno = q.get("sno");
		if (account(sno) == null) {
			return fail("用户未登录");
		}
		JsonObject d = find("dubs", "id", q.get("dub_id"));
		if (d == null) {
			return fail("作品不存在");
		}
		if (likeOf(sno, s(d, "id")) != null) {
			return fail("您已经赞过了");
		}
		JsonObject l = new JsonObject();
		l.addProperty("sno", sno);
		l.addProperty("dub_id", s(d, "id"));
		t("likes").add(l);
		d.addProperty("like", i(d, "like") + 1);
		return ok("点赞成功");
	}

	Reply comments(String method, Map<String, String> q) {
		String sno = q.get("sno");
		if (account(sno) == null) {
			return fail("用户未登录");
		}
		String category = empty(q.get("category")) ? "album" : q.get("category");
		String foreignId = q.get("foreign_id");
		if (empty(foreignId)) {
			return fail("评论对象不存在");
		}
		if ("POST".equals(method)) {
			if (empty(q.get("comment"))) {
				return fail("评论内容不能为空");
			}
			JsonObject c = new JsonObject();
			c.addProperty("id", newId());
			c.addProperty("sno", sno);
			c.addProperty("category", category);
			c.addProperty("foreign_id", num(foreignId, 0));
			c.addProperty("comment", q.get("comment").trim());
			c.addProperty("reply", "");
			c.addProperty("created_at", now());
			t("comments").add(c);
			return ok("发表成功");
		}
		List<JsonElement> items = new ArrayList<JsonElement>();
		List<JsonObject> rows = commentsOf(category, foreignId);
		Collections.reverse(rows);
		for (JsonObject c : rows) {
			JsonObject v = c.deepCopy();
			v.remove("sno");
			JsonObject author = account(s(c, "sno"));
			JsonObject member = new JsonObject();
			member.addProperty("id", s(author, "mobile"));
			member.addProperty("nickname", s(author, "nickname"));
			member.addProperty("avatar", url(s(author, "avatar")));
			member.addProperty("callname", s(author, "callname"));
			member.addProperty("rank", author == null ? 0 : i(author.getAsJsonObject("profile"), "rank"));
			v.add("member", member);
			items.add(v);
		}
		return ok(page(items, pageOf(q), pageSize));
	}

	Reply follow(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		JsonObject target = find("accounts", "mobile", q.get("following_id"));
		if (target == null) {
			return fail("用户不存在");
		}
		if (target == a) {
			return fail("不能关注自己");
		}
		if (followOf(s(a, "sno"), s(target, "mobile")) != null) {
			return fail("已经关注过了");
		}
		JsonObject f = new JsonObject();
		f.addProperty("sno", s(a, "sno"));
		f.addProperty("following_id", s(target, "mobile"));
		f.addProperty("created_at", now());
		t("follows").add(f);
		a.getAsJsonObject("profile").addProperty("following", i(a.getAsJsonObject("profile"), "following") + 1);
		target.getAsJsonObject("profile").addProperty("follower",
				i(target.getAsJsonObject("profile"), "follower") + 1);
		return ok("关注成功");
	}

	Reply feedback(Map<String, String> q) {
		if (account(q.get("sno")) == null) {
			return fail("用户未登录");
		}
		if (empty(q.get("comment"))) {
			return fail("反馈内容不能为空");
		}
		JsonObject f = new JsonObject();
		f.addProperty("id", newId());
		f.addProperty("sno", q.get("sno"));
		f.addProperty("comment", q.get("comment").trim());
		f.addProperty("created_at", now());
		t("feedback").add(f);
		return ok("感谢您的反馈");
	}

	// ---------------------------------------------------------------- catalog

	Reply albums(Map<String, String> q) {
		String name = q.containsKey("name") ? q.get("name").trim() : "";
		List<JsonElement> items = new ArrayList<JsonElement>();
		for (JsonObject a : all("albums", null, null)) {
			if (!empty(q.get("category_id")) && !s(a, "category_id").equals(q.get("category_id").trim())) {
				continue;
			}
			if (!empty(q.get("catalog")) && !s(a, "catalog").equals(q.get("catalog").trim())) {
				continue;
			}
			if (!s(a, "name").contains(name) && !s(a, "author").contains(name)) {
				continue;
			}
			items.add(albumView(a));
		}
		countSearch(name);
		return ok(page(items, pageOf(q), pageSize));
	}

	Reply album(String id) {
		JsonObject a = find("albums", "id", id);
		return a == null ? fail("专辑不存在") : ok(albumView(a));
	}

	Reply episodes(Map<String, String> q) {
		String sno = q.get("sno");
		List<JsonElement> items = new ArrayList<JsonElement>();
		if (!empty(q.get("album_id"))) {
			if (find("albums", "id", q.get("album_id").trim()) == null) {
				return fail("专辑不存在");
			}
			for (JsonObject e : episodesOf(num(q.get("album_id"), 0))) {
				items.add(episodeView(e, sno));
			}
		} else if (!empty(q.get("tag"))) {
			Set<String> wanted = split(q.get("tag"));
			for (JsonObject e : all("episodes", null, null)) {
				Set<String> tags = split(s(e, "tags"));
				tags.retainAll(wanted);
				if (!tags.isEmpty()) {
					items.add(episodeView(e, sno));
				}
			}
		} else {
			return fail("缺少参数 album_id 或 tag");
		}
		return ok(page(items, pageOf(q), pageSize));
	}

	Reply stories(Map<String, String> q) {
		String name = q.containsKey("name") ? q.get("name").trim() : "";
		List<JsonElement> items = new ArrayList<JsonElement>();
		for (JsonObject st : all("stories", null, null)) {
			if (!empty(q.get("catalog")) && !s(st, "catalog").equals(q.get("catalog").trim())) {
				continue;
			}
			if (!empty(q.get("category_id")) && !s(st, "category_id").equals(q.get("category_id").trim())) {
				continue;
			}
			if (!s(st, "name").contains(name)) {
				continue;
			}
			items.add(storyView(st));
		}
		countSearch(name);
		return ok(page(items, pageOf(q), pageSize));
	}

	Reply story(String id) {
		JsonObject st = find("stories", "id", id);
		return st == null ? fail("故事不存在") : ok(storyView(st));
	}

	Reply recommendedStories(Map<String, String> q) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject st : all("stories", null, null)) {
			if (st.get("recommend").getAsBoolean()) {
				rows.add(st);
			}
		}
		Collections.sort(rows, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return i(b, "play_count") - i(a, "play_count");
			}
		});
		List<JsonElement> items = new ArrayList<JsonElement>();
		for (JsonObject st : rows) {
			items.add(storyView(st));
		}
		int size = q.containsKey("size") ? Math.max(1, num(q.get("size"), pageSize)) : pageSize;
		return ok(page(items, pageOf(q), size).getAsJsonArray("data"));
	}

	Reply storyCollections() {
		JsonArray out = new JsonArray();
		for (JsonObject c : all("categories", "catalog", "story")) {
			JsonObject v = categoryView(c);
			JsonArray list = new JsonArray();
			for (JsonObject st : all("stories", "category_id", s(c, "id"))) {
				list.add(storyView(st));
			}
			v.add("story_collection", list);
			out.add(v);
		}
		return ok(out);
	}

	Reply radioRecommend() {
		JsonArray out = new JsonArray();
		for (JsonObject a : all("albums", "catalog", "radio")) {
			if (a.has("recommend") && a.get("recommend").getAsBoolean()) {
				out.add(albumView(a));
			}
		}
		return ok(out);
	}

	Reply radioCollections() {
		JsonArray out = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("radio_groups")) {
			JsonObject g = e.getAsJsonObject();
			JsonObject v = new JsonObject();
			v.addProperty("name", s(g, "name"));
			JsonArray list = new JsonArray();
			for (JsonElement id : g.getAsJsonArray("albums")) {
				list.add(albumView(find("albums", "id", id.getAsString())));
			}
			v.add("albums", list);
			out.add(v);
		}
		for (JsonObject c : all("categories", null, null)) {
			if ("radio".equals(s(c, "catalog")) || "dub".equals(s(c, "catalog"))) {
				out.add(categoryView(c));
			}
		}
		return ok(out);
	}

	Reply cartoonCollections() {
		JsonArray out = new JsonArray();
		for (JsonObject c : all("categories", "catalog", "cartoon")) {
			JsonObject v = categoryView(c);
			JsonArray list = new JsonArray();
			for (JsonObject a : all("albums", "category_id", s(c, "id"))) {
				list.add(albumView(a));
			}
			v.add("album_collection", list);
			out.add(v);
		}
		return ok(out);
	}

	Reply hotKeys() {
		List<String> keys = new ArrayList<String>(searchHits.keySet());
		Collections.sort(keys, new Comparator<String>() {
			public int compare(String a, String b) {
				return searchHits.get(b) - searchHits.get(a);
			}
		});
		JsonArray out = new JsonArray();
		for (int n = 0; n < keys.size() && n < 12; n++) {
			JsonObject k = new JsonObject();
			k.addProperty("id", n + 1);
			k.addProperty("name", keys.get(n));
			k.addProperty("hit", searchHits.get(keys.get(n)));
			out.add(k);
		}
		return ok(out);
	}

	Reply searchDictionary(Map<String, String> q) {
		String catalog = q.containsKey("catalog") ? q.get("catalog") : "";
		JsonArray out = new JsonArray();
		String table = "story".equals(catalog) ? "stories" : "albums";
		for (JsonObject row : all(table, null, null)) {
			if ("cartoon".equals(catalog) && !"cartoon".equals(s(row, "catalog"))) {
				continue;
			}
			JsonObject k = new JsonObject();
			k.addProperty("name", s(row, "name"));
			out.add(k);
		}
		return ok(out);
	}

	Reply oldStory(String id) {
		JsonObject st = find("stories", "id", id);
		if (st == null) {
			return fail("故事不存在");
		}
		JsonObject v = storyView(st);
		JsonObject out = new JsonObject();
		String[] keys = { "id", "name", "lines", "reslen", "url", "cover" };
		for (String key : keys) {
			out.add(key, v.get(key));
		}
		return ok(out);
	}

	Reply banners(Map<String, String> q) {
		JsonArray out = new JsonArray();
		for (JsonObject b : all("banners", null, null)) {
			if ((empty(q.get("channel")) || s(b, "channel").equals(q.get("channel")))
					&& (empty(q.get("type")) || s(b, "type").equals(q.get("type")))) {
				JsonObject v = new JsonObject();
				v.addProperty("id", i(b, "id"));
				v.addProperty("entity_id", i(b, "entity_id"));
				v.addProperty("catalog", s(b, "catalog"));
				v.addProperty("link_url", url(s(b, "link_url")));
				v.addProperty("banner_url", url(s(b, "banner_url")));
				out.add(v);
			}
		}
		return ok(out);
	}

	Reply painSpots() {
		JsonArray out = new JsonArray();
		for (JsonObject p : all("pain_spots", null, null)) {
			JsonObject v = p.deepCopy();
			v.addProperty("icon", url(s(p, "icon")));
			StringBuilder ids = new StringBuilder();
			for (JsonElement c : v.getAsJsonArray("children")) {
				c.getAsJsonObject().addProperty("icon", url(s(c.getAsJsonObject(), "icon")));
				ids.append(';').append(s(c.getAsJsonObject(), "id"));
			}
			v.addProperty("children_ids", ids.length() == 0 ? "" : ids.append(';').toString());
			out.add(v);
		}
		return ok(out);
	}

	// ---------------------------------------------------------------- growth tests and day plans

	static LocalDate parseDay(String text) {
		try {
			return LocalDate.parse(text.trim().substring(0, 10), DAY);
		} catch (Exception e) {
			return null;
		}
	}

	static int ageMonths(LocalDate dob) {
		Period p = Period.between(dob, LocalDate.now());
		return Math.max(0, p.getYears() * 12 + p.getMonths());
	}

	static String ageText(int months) {
		return months < 12 ? months + "个月" : (months / 12) + "岁" + (months % 12) + "个月";
	}

	static int growthPeriod(int months) {
		return Math.min(7, months / 12 + 1);
	}

	int babyMonths(JsonObject a) {
		JsonObject m = find("machines", "id", s(a, "machine"));
		LocalDate dob = parseDay(s(m, "dob"));
		return dob == null ? 0 : ageMonths(dob);
	}

	List<JsonObject> testsOf(String sno) {
		return all("growth_tests", "sno", sno);
	}

	LocalDate nextTestDate(String sno) {
		List<JsonObject> tests = testsOf(sno);
		if (tests.isEmpty()) {
			return LocalDate.now();
		}
		return parseDay(s(tests.get(tests.size() - 1), "date")).plusDays(seed.get("test_interval_days").getAsInt());
	}

	Reply readyStart(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		JsonObject v = new JsonObject();
		v.addProperty("age", ageText(babyMonths(a)));
		v.addProperty("test_counts", testsOf(s(a, "sno")).size());
		v.addProperty("can_continue", unfinishedTests.containsKey(s(a, "sno")));
		return ok(v);
	}

	JsonObject questionWrapper(JsonObject a, JsonArray saved) {
		int period = growthPeriod(babyMonths(a));
		JsonObject w = new JsonObject();
		w.addProperty("no", period);
		w.addProperty("info", "第" + period + "阶段成长测评");
		JsonArray list = new JsonArray();
		for (JsonObject qn : all("questions", null, null)) {
			JsonObject v = qn.deepCopy();
			v.addProperty("img", url(s(qn, "img")));
			v.addProperty("growth_period_no", period);
			v.addProperty("pass_rating", 1);
			v.addProperty("full_rating", maxRating(qn));
			int answer = 0;
			for (JsonElement e : saved == null ? new JsonArray() : saved) {
				if (s(e.getAsJsonObject(), "question_id").equals(s(qn, "id"))) {
					answer = i(e.getAsJsonObject(), "answer_id");
				}
			}
			v.addProperty("answer_id", answer);
			for (JsonElement ans : v.getAsJsonArray("answers")) {
				ans.getAsJsonObject().addProperty("question_id", i(qn, "id"));
			}
			list.add(v);
		}
		w.add("questions", list);
		return w;
	}

	static int maxRating(JsonObject question) {
		int max = 0;
		for (JsonElement ans : question.getAsJsonArray("answers")) {
			max = Math.max(max, i(ans.getAsJsonObject(), "rating"));
		}
		return max;
	}

	Reply createTest(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		if (LocalDate.now().isBefore(nextTestDate(s(a, "sno")))) {
			return fail("下次测评时间为" + nextTestDate(s(a, "sno")).format(DAY));
		}
		unfinishedTests.remove(s(a, "sno"));
		return ok(questionWrapper(a, null));
	}

	Reply continueTest(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		JsonArray saved = unfinishedTests.get(s(a, "sno"));
		if (saved == null) {
			return fail("没有未完成的测评");
		}
		return ok(questionWrapper(a, saved));
	}

	/** Parses result=[{question_id, answer_id}] and checks each answer belongs to its question. */
	JsonArray parseAnswers(String result) {
		JsonArray answers;
		try {
			answers = JsonParser.parseString(result == null ? "" : result).getAsJsonArray();
		} catch (Exception e) {
			return null;
		}
		for (JsonElement e : answers) {
			JsonObject pair = e.getAsJsonObject();
			JsonObject qn = find("questions", "id", s(pair, "question_id"));
			if (qn == null || answerOf(qn, s(pair, "answer_id")) == null) {
				return null;
			}
		}
		return answers;
	}

	static JsonObject answerOf(JsonObject question, String answerId) {
		for (JsonElement ans : question.getAsJsonArray("answers")) {
			if (s(ans.getAsJsonObject(), "id").equals(answerId)) {
				return ans.getAsJsonObject();
			}
		}
		return null;
	}

	Reply saveUnfinished(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		JsonArray answers = parseAnswers(q.get("result"));
		if (answers == null) {
			return fail("答案无效");
		}
		unfinishedTests.put(s(a, "sno"), answers);
		return ok("已保存，下次可以继续测评");
	}

	Reply submitTest(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		JsonArray answers = parseAnswers(q.get("result"));
		if (answers == null) {
			return fail("答案无效");
		}
		Map<String, String> chosen = new HashMap<String, String>();
		for (JsonElement e : answers) {
			chosen.put(s(e.getAsJsonObject(), "question_id"), s(e.getAsJsonObject(), "answer_id"));
		}
		JsonObject ratings = new JsonObject();
		int got = 0;
		int full = 0;
		for (JsonObject qn : all("questions", null, null)) {
			if (!chosen.containsKey(s(qn, "id"))) {
				return fail("请完成全部题目");
			}
			String catalog = s(qn, "catalog");
			if (!ratings.has(catalog)) {
				JsonObject r = new JsonObject();
				r.addProperty("name", s(seed.getAsJsonObject("catalog_names"), catalog));
				r.addProperty("rating", 0);
				r.addProperty("full_rating", 0);
				r.addProperty("pass_rating", 0);
				ratings.add(catalog, r);
			}
			JsonObject r = ratings.getAsJsonObject(catalog);
			int rating = i(answerOf(qn, chosen.get(s(qn, "id"))), "rating");
			r.addProperty("rating", i(r, "rating") + rating);
			r.addProperty("full_rating", i(r, "full_rating") + maxRating(qn));
			r.addProperty("pass_rating", i(r, "pass_rating") + 1);
			got += rating;
			full += maxRating(qn);
		}
		JsonObject test = new JsonObject();
		test.addProperty("id", newId());
		test.addProperty("sno", s(a, "sno"));
		test.addProperty("date", LocalDate.now().format(DAY));
		test.addProperty("period", growthPeriod(babyMonths(a)));
		test.addProperty("score", full == 0 ? 0 : Math.round(got * 100f / full));
		test.add("catalog", ratings);
		t("growth_tests").add(test);
		unfinishedTests.remove(s(a, "sno"));
		return ok(testResult(a));
	}

	JsonObject testResult(JsonObject a) {
		List<JsonObject> tests = testsOf(s(a, "sno"));
		JsonObject last = tests.get(tests.size() - 1);
		int score = i(last, "score");
		JsonObject info = new JsonObject();
		LocalDate next = nextTestDate(s(a, "sno"));
		info.addProperty("can_test", !LocalDate.now().isBefore(next));
		info.addProperty("next_test_date", next.format(DAY));
		info.addProperty("title", "第" + i(last, "period") + "阶段成长测评");
		JsonObject recent = new JsonObject();
		recent.addProperty("score", score);
		recent.addProperty("total_score", 100);
		recent.addProperty("summary", score >= 80 ? "宝宝各方面发育得很好，继续保持！"
				: score >= 60 ? "宝宝发育正常，个别方面还可以多加练习。" : "宝宝有几方面需要多加练习，请参考每日任务。");
		recent.add("catalog", last.getAsJsonObject("catalog").deepCopy());
		JsonArray scores = new JsonArray();
		for (int n = Math.max(0, tests.size() - 6); n < tests.size(); n++) {
			JsonObject tst = tests.get(n);
			JsonObject sc = new JsonObject();
			LocalDate day = parseDay(s(tst, "date"));
			sc.addProperty("date_from", day.format(DAY));
			sc.addProperty("date_to", day.plusDays(seed.get("test_interval_days").getAsInt() - 1).format(DAY));
			sc.addProperty("test_score", i(tst, "score"));
			sc.addProperty("action_score", actionScore(s(a, "sno")));
			sc.addProperty("title", "第" + i(tst, "period") + "阶段");
			scores.add(sc);
		}
		JsonObject v = new JsonObject();
		v.add("info", info);
		v.add("recently_test_result", recent);
		v.add("recently_scores", scores);
		return v;
	}

	/** Share of the day-plan actions the member has ticked, in percent. */
	int actionScore(String sno) {
		int done = 0;
		int total = 0;
		for (JsonObject plan : all("day_plans", "sno", sno)) {
			for (JsonElement e : plan.getAsJsonArray("actions")) {
				total++;
				done += i(e.getAsJsonObject(), "status");
			}
		}
		return total == 0 ? 0 : done * 100 / total;
	}

	Reply testHistory(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		if (testsOf(s(a, "sno")).isEmpty()) {
			return fail("暂无测评记录");
		}
		return ok(testResult(a));
	}

	/** The member's plan for a day, made from the seed templates on first request and kept. */
	JsonObject dayPlan(String sno, String day) {
		for (JsonObject plan : all("day_plans", "sno", sno)) {
			if (day.equals(s(plan, "date"))) {
				return plan;
			}
		}
		JsonObject tpl = seed.getAsJsonObject("day_plan");
		int n = (int) Math.floorMod(parseDay(day).toEpochDay(), (long) tpl.getAsJsonArray("clauses").size());
		JsonObject plan = new JsonObject();
		plan.addProperty("sno", sno);
		plan.addProperty("date", day);
		plan.addProperty("interaction_id", newId());
		plan.addProperty("clause_id", newId());
		plan.add("resources", tpl.getAsJsonArray("clauses").get(n).deepCopy());
		JsonArray actions = new JsonArray();
		JsonArray texts = tpl.getAsJsonArray("actions").get(n % tpl.getAsJsonArray("actions").size()).getAsJsonArray();
		for (int k = 0; k < texts.size(); k++) {
			JsonObject act = new JsonObject();
			act.addProperty("action_id", k + 1);
			act.addProperty("catalog", "daily");
			act.addProperty("content", texts.get(k).getAsString());
			act.addProperty("status", 0);
			actions.add(act);
		}
		plan.add("actions", actions);
		t("day_plans").add(plan);
		return plan;
	}

	Reply index(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		String sno = s(a, "sno");
		String day = parseDay(q.containsKey("date") ? q.get("date") : "") == null ? LocalDate.now().format(DAY)
				: parseDay(q.get("date")).format(DAY);
		JsonObject plan = dayPlan(sno, day);
		int months = babyMonths(a);
		JsonObject growth = new JsonObject();
		List<JsonObject> tests = testsOf(sno);
		growth.addProperty("score", tests.isEmpty() ? 0 : i(tests.get(tests.size() - 1), "score"));
		growth.addProperty("growth_period", growthPeriod(months));
		growth.addProperty("age", ageText(months));
		growth.addProperty("can_test", !LocalDate.now().isBefore(nextTestDate(sno)));
		JsonObject interaction = new JsonObject();
		interaction.addProperty("date", day);
		interaction.addProperty("interaction_id", i(plan, "interaction_id"));
		interaction.addProperty("action_plan_id", i(plan, "interaction_id"));
		interaction.addProperty("test_id", tests.isEmpty() ? 0 : i(tests.get(tests.size() - 1), "id"));
		interaction.add("actions", plan.getAsJsonArray("actions").deepCopy());
		JsonObject clause = new JsonObject();
		clause.addProperty("clause_id", i(plan, "clause_id"));
		clause.addProperty("watching_plan_id", i(plan, "clause_id"));
		clause.addProperty("test_id", i(interaction, "test_id"));
		clause.addProperty("date", day);
		clause.addProperty("date_from", day);
		clause.addProperty("date_to", day);
		clause.addProperty("according_to", "第" + growthPeriod(months) + "阶段");
		JsonArray resources = new JsonArray();
		for (JsonElement id : plan.getAsJsonArray("resources")) {
			JsonObject ep = find("episodes", "id", id.getAsString());
			JsonObject album = find("albums", "id", s(ep, "album_id"));
			JsonObject r = new JsonObject();
			r.addProperty("resource_id", i(ep, "id"));
			r.addProperty("resource_name", s(ep, "title"));
			r.addProperty("name", s(ep, "title"));
			r.addProperty("album_id", i(album, "id"));
			r.addProperty("album_name", s(album, "name"));
			r.addProperty("album_cover", url(s(album, "cover")));
			r.addProperty("length", i(ep, "length"));
			r.addProperty("status", 0);
			JsonArray tags = new JsonArray();
			for (String tag : split(s(ep, "tags"))) {
				tags.add(tag);
			}
			r.add("tags", tags);
			JsonObject type = new JsonObject();
			type.addProperty("title", "radio".equals(s(album, "catalog")) ? "电台" : "动画");
			type.addProperty("img", url("/media/icon.png"));
			r.add("type", type);
			resources.add(r);
		}
		clause.add("resources", resources);
		JsonObject v = new JsonObject();
		v.add("growth_info", growth);
		JsonArray interactions = new JsonArray();
		interactions.add(interaction);
		v.add("interaction", interactions);
		JsonArray clauses = new JsonArray();
		clauses.add(clause);
		v.add("clause", clauses);
		return ok(v);
	}

	Reply toggleAction(String interactionId, Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		for (JsonObject plan : all("day_plans", "sno", s(a, "sno"))) {
			if (s(plan, "interaction_id").equals(interactionId)) {
				for (JsonElement e : plan.getAsJsonArray("actions")) {
					JsonObject act = e.getAsJsonObject();
					if (s(act, "action_id").equals(q.get("action_id"))) {
						act.addProperty("status", 1 - i(act, "status"));
						return ok(i(act, "status") == 1 ? "任务已完成" : "任务已取消");
					}
				}
				return fail("任务不存在");
			}
		}
		return fail("计划不存在");
	}

	// ---------------------------------------------------------------- sales and licence

	Reply products() {
		JsonArray out = new JsonArray();
		for (JsonObject p : all("products", null, null)) {
			out.add(p.deepCopy());
		}
		return ok(out);
	}

	Reply pay(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		JsonObject p = find("products", "id", q.get("product_id"));
		if (p == null && empty(q.get("product_id"))) {
			// a package the app holds without a product: an order for the request alone
			p = new JsonObject();
			p.addProperty("id", 0);
			p.addProperty("name", "");
			p.addProperty("period", 0);
			p.addProperty("price", empty(q.get("total_fee")) ? 0 : Float.parseFloat(q.get("total_fee")));
		}
		if (p == null) {
			return fail("套餐不存在");
		}
		JsonObject o = new JsonObject();
		String orderNo = "XXB" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + newId();
		o.addProperty("order_no", orderNo);
		o.addProperty("trade_no", orderNo);
		o.addProperty("sno", s(a, "sno"));
		o.addProperty("product_id", i(p, "id"));
		o.addProperty("product_name", s(p, "name"));
		o.addProperty("product_period", i(p, "period"));
		o.addProperty("amount", p.get("price").getAsFloat());
		o.addProperty("pay_method", empty(q.get("pay_method")) ? "alipay" : q.get("pay_method"));
		o.addProperty("status", "unpaid");
		o.addProperty("created_at", now());
		o.addProperty("updated_at", now());
		t("orders").add(o);
		JsonObject v = o.deepCopy();
		v.remove("sno");
		return ok(v);
	}

	Reply orders(Map<String, String> q) {
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		JsonArray out = new JsonArray();
		for (JsonObject o : all("orders", "sno", s(a, "sno"))) {
			if ((empty(q.get("status")) || s(o, "status").equals(q.get("status")))
					&& (empty(q.get("order_no")) || s(o, "order_no").equals(q.get("order_no")))
					&& (empty(q.get("trade_no")) || s(o, "trade_no").equals(q.get("trade_no")))) {
				JsonObject v = o.deepCopy();
				v.remove("sno");
				out.add(v);
			}
		}
		return ok(out);
	}

	/** Billing: the only way an order becomes paid; the paid period extends the member's toy. */
	boolean markOrderPaid(String orderNo) {
		JsonObject o = find("orders", "order_no", orderNo);
		if (o == null || "paid".equals(s(o, "status"))) {
			return false;
		}
		o.addProperty("status", "paid");
		o.addProperty("updated_at", now());
		JsonObject m = find("machines", "id", s(account(s(o, "sno")), "machine"));
		if (m != null) {
			LocalDate until = parseDay(s(m.getAsJsonObject("activate"), "expired_at"));
			LocalDate from = until == null || until.isBefore(LocalDate.now()) ? LocalDate.now() : until;
			JsonObject act = new JsonObject();
			act.addProperty("expired_at", from.plusMonths(i(o, "product_period")).format(DAY) + " 23:59:59");
			m.add("activate", act);
		}
		return true;
	}

	Reply activate(Map<String, String> q) {
		// no activation card is valid
		return fail("激活码无效，请核对后重新输入");
	}

	// ---------------------------------------------------------------- device

	Reply deviceOp(Map<String, String> q) {
		deviceOps.add(new LinkedHashMap<String, String>(q));
		JsonObject a = account(q.get("sno"));
		if (a == null) {
			return fail("用户未登录");
		}
		JsonObject m = find("machines", "id", s(a, "machine"));
		if (m == null) {
			return fail("您还没有绑定设备");
		}
		if (!toyOnline) {
			return fail("设备不在线");
		}
		String act = q.containsKey("act") ? q.get("act") : "";
		String op = q.containsKey("op") ? q.get("op") : "";
		String sno = s(a, "sno");
		if ("speech".equals(op)) {
			return empty(q.get("content")) ? fail("内容不能为空") : ok("发送成功");
		}
		if ("status".equals(act)) {
			return ok("设备在线");
		}
		if ("volume".equals(act)) {
			if (!empty(q.get("volume"))) {
				m.addProperty("volume", num(q.get("volume"), i(m, "volume")));
			}
			return ok("音量已调整");
		}
		if ("light".equals(act)) {
			m.addProperty("light", "on".equals(op) ? 1 : 0);
			return ok("on".equals(op) ? "灯已打开" : "灯已关闭");
		}
		if ("timingoff".equals(act)) {
			return ok("设置成功");
		}
		if ("power".equals(act)) {
			return ok("设备即将关机");
		}
		if ("init".equals(act)) {
			return ok("设备已恢复出厂设置");
		}
		if ("download".equals(act)) {
			return find("episodes", "id", q.get("id")) == null ? fail("内容不存在") : ok("已开始下载");
		}
		if ("play".equals(act)) {
			return play(sno, op, q);
		}
		return fail("不支持的操作");
	}

	/** Pushes an item; q gets what the toy is to play, as the data names it (VideoName and the rest). */
	Reply play(String sno, String op, Map<String, String> q) {
		String id = q.get("id");
		if ("continue".equals(op) || "pause".equals(op)) {
			return ok("推送成功");
		}
		if ("clause".equals(op)) {
			for (JsonObject plan : all("day_plans", "sno", sno)) {
				if (s(plan, "clause_id").equals(id)) {
					for (JsonElement e : plan.getAsJsonArray("resources")) {
						JsonObject ep = find("episodes", "id", e.getAsString());
						addHistory(sno, s(find("albums", "id", s(ep, "album_id")), "catalog"), i(ep, "id"));
					}
					// the toy starts with the plan's first resource
					toyPlays(q, find("episodes", "id", plan.getAsJsonArray("resources").get(0).getAsString()));
					return ok("推送成功");
				}
			}
			return fail("内容不存在");
		}
		if ("dub".equals(op) || "book".equals(op)) {
			JsonObject target = find("dub".equals(op) ? "dubs" : "stories", "id", id);
			if (target == null) {
				return fail("内容不存在");
			}
			target.addProperty("play_count", i(target, "play_count") + 1);
			addHistory(sno, op, i(target, "id"));
			// a dub is named and pictured by its story
			JsonObject story = "dub".equals(op) ? find("stories", "id", s(target, "entity_id")) : target;
			toyPlays(q, s(story, "name"), i(target, "id"), 1, i(story, "id"), "dub".equals(op) ? "dub" : "story", url(s(story, "cover")));
			return ok("推送成功");
		}
		// cartoon / radio: an episode id, or an album id (its first episode)
		JsonObject ep = find("episodes", "id", id);
		if (ep == null && find("albums", "id", id) != null && !episodesOf(num(id, 0)).isEmpty()) {
			ep = episodesOf(num(id, 0)).get(0);
		}
		if (ep == null) {
			return fail("内容不存在");
		}
		ep.addProperty("play_count", i(ep, "play_count") + 1);
		addHistory(sno, s(find("albums", "id", s(ep, "album_id")), "catalog"), i(ep, "id"));
		toyPlays(q, ep);
		return ok("推送成功");
	}

	private void toyPlays(Map<String, String> q, JsonObject ep) {
		JsonObject album = find("albums", "id", s(ep, "album_id"));
		toyPlays(q, s(ep, "title"), i(ep, "id"), i(ep, "sort"), i(album, "id"), s(album, "catalog"), url(s(album, "cover")));
	}

	/** The item in the shape of the toy's play state (media). */
	private static void toyPlays(Map<String, String> q, String name, int id, int order, int parent, String type, String pic) {
		q.put("VideoName", name);
		q.put("VideoId", String.valueOf(id));
		q.put("orderid", String.valueOf(order));
		q.put("parentid", String.valueOf(parent));
		q.put("type", type);
		q.put("pic", pic);
	}
}
