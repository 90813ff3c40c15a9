// Stand-in for the story toy the app commands (hardware, not available here): a plain TCP
// listener on 127.0.0.1 speaking the framing of util/ImHelper (0x01 + {"code":..,"data":..} + 0x02).
// It keeps a play state, volume, light and a download list, answers detail requests, applies the
// play and download commands of LeSocketManagerService and the device ops that the server
// replacement hands on (applyDeviceOp: pushed items, pause, volume, light ...), and reports
// changes back as code 102 frames in the shapes of SocketMachineInfo, DownloadProgress and
// DownloadStateModel. It is also a peer on the Tencent IM relay under its mac id: download lists
// and states go to the app over IM while the requesting user is logged in there, otherwise over
// the socket.
package stub.toy;

import com.tencent.TIMElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageListener;
import com.tencent.TIMTextElem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ToyStandIn {
	/** The seed's first machine (stubs/server seed.json). */
	public static final String DEFAULT_MAC_ID = "020000000101";
	private static final int PAGE_SIZE = 10;
	private static final int SEEK_SECONDS = 15;
	private static final String[] DOWNLOAD_STATES = { "INITIALIZE", "DOWNLOADING", "FINISHED", "FAILED" };

	private static ServerSocket server;
	private static final List<Client> clients = new CopyOnWriteArrayList<Client>();
	private static final List<String> commands = new CopyOnWriteArrayList<String>();

	// toy state, guarded by ToyStandIn.class
	private static String macId = DEFAULT_MAC_ID;
	private static String playState;
	private static int index;
	/** The item it plays: PLAYLIST[index], or the last one the server pushed. */
	private static String[] item;
	private static int position;
	private static int volume;
	private static int playMode;
	private static int power;
	private static int lightOpen;
	private static boolean liveShow;
	private static boolean poweredOff;
	private static int timingOffMinutes;
	private static final List<Download> downloads = new ArrayList<Download>();

	/** What the toy plays: {VideoName, VideoId, orderid, parentid, type, pic}. */
	private static final String[][] PLAYLIST = {
			{ "小熊过生日 准备蛋糕.mp4", "101", "1", "1", "cartoon", "" },
			{ "小熊过生日 写请柬.mp4", "102", "2", "1", "cartoon", "" },
			{ "小熊过生日 朋友们来了.mp4", "103", "3", "1", "cartoon", "" } };

	private static class Download {
		int id;
		String url, title, pic, name, attribute;
		long dtime;
		int progress;
		String state;
	}

	// ---- life ----

	public static synchronized int start() {
		return start(DEFAULT_MAC_ID);
	}

	/** Starts on a free port of 127.0.0.1 with a fresh state; returns the port. */
	public static synchronized int start(String id) {
		stop();
		macId = id;
		reset();
		try {
			server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
		} catch (IOException e) {
			throw new IllegalStateException("toy stand-in cannot listen", e);
		}
		final ServerSocket s = server;
		Thread accept = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!s.isClosed()) {
					try {
						Client c = new Client(s.accept());
						clients.add(c);
						c.start();
					} catch (IOException e) {
						// closed
					}
				}
			}
		}, "toy-accept");
		accept.setDaemon(true);
		accept.start();
		TIMManager.addPeer(macId, new ImPeer());
		return server.getLocalPort();
	}

	public static synchronized void stop() {
		if (server != null) {
			try {
				server.close();
			} catch (IOException e) {
				// closed
			}
			server = null;
			TIMManager.removePeer(macId);
		}
		for (Client c : clients) {
			c.close();
		}
		clients.clear();
	}

	public static synchronized int port() {
		return server == null ? -1 : server.getLocalPort();
	}

	/** "host:port", the form of machine.ip. */
	public static String address() {
		return "127.0.0.1:" + port();
	}

	private static void reset() {
		playState = "Pause";
		index = 0;
		item = PLAYLIST[0];
		position = 0;
		volume = 8;
		playMode = 3;
		power = 86;
		lightOpen = 0;
		liveShow = false;
		poweredOff = false;
		timingOffMinutes = 0;
		downloads.clear();
		commands.clear();
		Download d = new Download();
		d.id = 301;
		d.title = "草房子";
		d.name = "三只小猪";
		d.attribute = "cartoon";
		d.url = "http://res.example/media/story.mp4";
		d.pic = "";
		d.state = "FINISHED";
		d.progress = 100;
		d.dtime = System.currentTimeMillis();
		downloads.add(d);
	}

	// ---- state for tests ----

	public static synchronized String playState() {
		return playState;
	}

	/** VideoName of the item it plays. */
	public static synchronized String playing() {
		return item[0];
	}

	public static synchronized int position() {
		return position;
	}

	public static synchronized int volume() {
		return volume;
	}

	public static synchronized int playMode() {
		return playMode;
	}

	public static synchronized int lightOpen() {
		return lightOpen;
	}

	public static synchronized boolean liveShow() {
		return liveShow;
	}

	public static synchronized boolean poweredOff() {
		return poweredOff;
	}

	public static synchronized int timingOffMinutes() {
		return timingOffMinutes;
	}

	public static synchronized int power() {
		return power;
	}

	public static synchronized void setPower(int value) {
		power = value;
	}

	public static String macId() {
		return macId;
	}

	/** Titles of the downloads it holds, with their state: "title:STATE". */
	public static synchronized List<String> downloads() {
		List<String> list = new ArrayList<String>();
		for (Download d : downloads) {
			list.add(d.title + ":" + d.state);
		}
		return list;
	}

	/** The ops it received, in order (socket, IM and device ops). */
	public static List<String> commands() {
		return new ArrayList<String>(commands);
	}

	// ---- device ops from the server (/api/1.0/device/op) ----

	/**
	 * Applies an op the server commands (its query: act, op, volume, seconds, id, ...) and reports
	 * the new state to the connected app.
	 */
	public static void applyDeviceOp(Map<String, String> query) {
		String act = String.valueOf(query.get("act"));
		String op = String.valueOf(query.get("op"));
		commands.add("device:" + act + "/" + op);
		synchronized (ToyStandIn.class) {
			if ("volume".equals(act) && query.get("volume") != null) {
				// the app's seek bar runs 0..100 for the toy's levels 0..15
				volume = Math.min(15, Math.round(Integer.parseInt(query.get("volume")) / 6f));
			} else if ("light".equals(act)) {
				lightOpen = "on".equals(op) ? 1 : 0;
			} else if ("power".equals(act)) {
				poweredOff = true;
				playState = "Offline";
			} else if ("timingoff".equals(act)) {
				timingOffMinutes = query.get("seconds") == null ? 0 : Integer.parseInt(query.get("seconds"));
			} else if ("init".equals(act)) {
				String keep = macId;
				reset();
				macId = keep;
			} else if ("play".equals(act)) {
				// "continue" carries the play mode in ptype (HttpUtils.operateDevice)
				if ("continue".equals(op) && query.get("ptype") != null) {
					playMode = Integer.parseInt(query.get("ptype"));
				}
				// a pushed item comes named by the server
				if (query.get("VideoName") != null) {
					item = new String[] { query.get("VideoName"), query.get("VideoId"), query.get("orderid"),
							query.get("parentid"), query.get("type"), query.get("pic") };
					position = 0;
				}
				playState = "pause".equals(op) ? "Pause" : "Playing";
			}
		}
		broadcast(details());
		broadcast(playStateFrame(act));
	}

	// ---- commands ----

	/** Handles one command; replies go back the way it came (client), or over IM when null. */
	private static void handle(JSONObject data, Client client) {
		String op = data.optString("op");
		commands.add(op);
		if ("getdetails".equals(op)) {
			reply(client, data, details());
			reply(client, data, playStateFrame(op));
		} else if ("prev".equals(op) || "next".equals(op)) {
			boolean moved;
			synchronized (ToyStandIn.class) {
				int target = index + ("next".equals(op) ? 1 : -1);
				moved = target >= 0 && target < PLAYLIST.length;
				if (moved) {
					index = target;
					item = PLAYLIST[index];
					position = 0;
					playState = "Playing";
				}
			}
			if (moved) {
				broadcast(playStateFrame(op));
			} else {
				reply(client, data, frame(put(put(new JSONObject(), "type", "playfailed"), "act", op)));
			}
		} else if ("pause".equals(op) || "resume".equals(op) || "forward".equals(op) || "rewind".equals(op)) {
			synchronized (ToyStandIn.class) {
				if ("pause".equals(op) && "Playing".equals(playState)) {
					playState = "Pause";
				} else if ("resume".equals(op) && "Pause".equals(playState)) {
					playState = "Playing";
				} else if ("forward".equals(op)) {
					position += SEEK_SECONDS;
				} else if ("rewind".equals(op)) {
					position = Math.max(0, position - SEEK_SECONDS);
				}
			}
			broadcast(playStateFrame(op));
		} else if ("startliveshow".equals(op) || "stopliveshow".equals(op)) {
			synchronized (ToyStandIn.class) {
				liveShow = "startliveshow".equals(op);
			}
		} else if ("getdownloadlist".equals(op)) {
			sendDownloadReply(client, data, downloadList(data));
		} else if ("download".equals(op)) {
			download(client, data);
		} else if ("delete".equals(op)) {
			List<String> ids = new ArrayList<String>();
			Collections.addAll(ids, data.optString("ids").split(","));
			synchronized (ToyStandIn.class) {
				for (Iterator<Download> it = downloads.iterator(); it.hasNext();) {
					if (ids.contains(String.valueOf(it.next().id))) {
						it.remove();
					}
				}
			}
		}
	}

	private static void download(Client client, final JSONObject data) {
		final int id = data.optInt("id");
		String act = data.optString("downloadact");
		int size;
		synchronized (ToyStandIn.class) {
			Download found = null;
			for (Download d : downloads) {
				if (d.id == id) {
					found = d;
				}
			}
			if ("cancel".equals(act)) {
				if (found != null) {
					downloads.remove(found);
				}
			} else {
				if (found == null) {
					found = new Download();
					found.id = id;
					downloads.add(found);
				}
				found.url = data.optString("url");
				found.title = data.optString("title");
				found.name = data.optString("name");
				found.pic = data.optString("pic");
				found.attribute = data.optString("attribute");
				found.dtime = System.currentTimeMillis();
				found.progress = 0;
				found.state = "DOWNLOADING";
			}
			size = 0;
			for (Download d : downloads) {
				if (!"FINISHED".equals(d.state)) {
					size++;
				}
			}
		}
		reply(client, data, frame(put(new JSONObject(), "size", size)));
		if (!"cancel".equals(act)) {
			sendDownloadReply(client, data, progress(id, data.optString("macid")));
			// the download finishes a moment later
			final Client c = client;
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
					synchronized (ToyStandIn.class) {
						for (Download d : downloads) {
							if (d.id == id && "DOWNLOADING".equals(d.state)) {
								d.state = "FINISHED";
								d.progress = 100;
							}
						}
					}
					sendDownloadReply(c, data, progress(id, data.optString("macid")));
				}
			}, "toy-download");
			t.setDaemon(true);
			t.start();
		}
	}

	// ---- frames ----

	private static synchronized String details() {
		JSONObject d = new JSONObject();
		put(d, "type", "devicedetails");
		put(d, "macid", macId);
		put(d, "version", "1.0.3");
		put(d, "update", 0);
		put(d, "discsize", 4096);
		put(d, "usesize", 512 + 64 * downloads.size());
		put(d, "power", power);
		put(d, "volume", volume);
		put(d, "lightopen", lightOpen);
		put(d, "brightness", 50);
		put(d, "charge", 0);
		return frame(d);
	}

	private static synchronized String playStateFrame(String act) {
		JSONObject d = new JSONObject();
		put(d, "type", "playstate");
		put(d, "state", playState);
		put(d, "mediatype", "Offline".equals(playState) ? "None" : "Collection");
		put(d, "act", act);
		put(d, "position", position);
		put(d, "playmode", playMode);
		if (!"Offline".equals(playState)) {
			JSONObject media = new JSONObject();
			put(media, "VideoName", item[0]);
			put(media, "VideoId", Integer.parseInt(item[1]));
			put(media, "orderid", Integer.parseInt(item[2]));
			put(media, "parentid", Integer.parseInt(item[3]));
			put(media, "type", item[4]);
			put(media, "pic", item[5]);
			put(d, "media", media);
		}
		return frame(d);
	}

	private static synchronized String downloadList(JSONObject req) {
		String attribute = req.optString("attribute");
		String state = req.optString("downloadstate");
		int page = Math.max(1, req.optInt("page", 1));
		List<Download> matching = new ArrayList<Download>();
		for (Download d : downloads) {
			boolean finished = "FINISHED".equals(d.state);
			if (attribute.equals(d.attribute) && ("finish".equals(state) == finished)) {
				matching.add(d);
			}
		}
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
			Download d = matching.get(i);
			JSONObject item = new JSONObject();
			put(item, "id", d.id);
			put(item, "url", d.url);
			put(item, "title", d.title);
			put(item, "pic", d.pic);
			put(item, "name", d.name);
			put(item, "dtime", d.dtime);
			put(item, "progress", d.progress);
			put(item, "downloadstate", d.state);
			list.put(item);
		}
		JSONObject m = new JSONObject();
		put(m, "type", "getdownloadlist");
		put(m, "page", page);
		put(m, "allpage", Math.max(1, (matching.size() + PAGE_SIZE - 1) / PAGE_SIZE));
		put(m, "attribute", attribute);
		put(m, "macid", req.optString("macid"));
		put(m, "downloadstate", state);
		put(m, "list", list);
		return frame(m);
	}

	private static synchronized String progress(int id, String macid) {
		JSONObject p = new JSONObject();
		put(p, "type", "downloadstate");
		put(p, "rsid", id);
		put(p, "macid", macid);
		for (Download d : downloads) {
			if (d.id == id) {
				put(p, "state", indexOf(d.state));
				put(p, "progress", d.progress);
			}
		}
		return frame(p);
	}

	private static int indexOf(String state) {
		for (int i = 0; i < DOWNLOAD_STATES.length; i++) {
			if (DOWNLOAD_STATES[i].equals(state)) {
				return i;
			}
		}
		return 0;
	}

	private static String frame(JSONObject data) {
		JSONObject f = new JSONObject();
		put(f, "data", data);
		put(f, "code", 102);
		return f.toString();
	}

	private static JSONObject put(JSONObject o, String key, Object value) {
		try {
			o.put(key, value);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return o;
	}

	// ---- routes ----

	private static void reply(Client client, JSONObject req, String json) {
		if (client != null) {
			client.send(json);
		} else {
			sendIm(req.optString("macid"), json);
		}
	}

	/** Download replies go over IM while the requesting user is logged in at the relay. */
	private static void sendDownloadReply(Client client, JSONObject req, String json) {
		if (!sendIm(req.optString("macid"), json) && client != null) {
			client.send(json);
		}
	}

	/** The app reads IM text as plain JSON (CompleteDownloadFragment.onDataReceived). */
	private static boolean sendIm(String user, String json) {
		TIMMessage msg = new TIMMessage();
		TIMTextElem text = new TIMTextElem();
		text.setText(json);
		msg.addElement(text);
		return TIMManager.getInstance().deliver(user, msg);
	}

	private static void broadcast(String json) {
		for (Client c : clients) {
			c.send(json);
		}
	}

	/** Commands that reach the toy over IM (ImHelper.fetchDownloadList / sendDownloadCmd). */
	private static class ImPeer implements TIMMessageListener {
		@Override
		public boolean onNewMessages(List<TIMMessage> messages) {
			for (TIMMessage m : messages) {
				for (int i = 0; i < m.getElementCount(); i++) {
					TIMElem e = m.getElement(i);
					if (e instanceof TIMTextElem) {
						onFrame(((TIMTextElem) e).getText(), null);
					}
				}
			}
			return true;
		}
	}

	private static void onFrame(String text, Client client) {
		String json = text.replace("\u0001", "").replace("\u0002", "");
		try {
			JSONObject data = new JSONObject(json).optJSONObject("data");
			if (data != null) {
				handle(data, client);
			}
		} catch (JSONException e) {
			commands.add("bad:" + json);
		}
	}

	private static class Client extends Thread {
		private final Socket socket;

		Client(Socket socket) {
			super("toy-client");
			setDaemon(true);
			this.socket = socket;
		}

		@Override
		public void run() {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try {
				InputStream in = socket.getInputStream();
				int b;
				while ((b = in.read()) != -1) {
					if (b == 0x01) {
						buf.reset();
					} else if (b == 0x02) {
						onFrame(new String(buf.toByteArray(), "UTF-8"), this);
						buf.reset();
					} else {
						buf.write(b);
					}
				}
			} catch (IOException e) {
				// closed
			}
			clients.remove(this);
		}

		synchronized void send(String json) {
			try {
				OutputStream out = socket.getOutputStream();
				out.write(0x01);
				out.write(json.getBytes("UTF-8"));
				out.write(0x02);
				out.flush();
			} catch (IOException e) {
				close();
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				// closed
			}
		}
	}
}
