/*
 * A bound service that keeps one socket to the toy. Commands are built as JSON on the caller's
 * thread and queued on a single sender thread, which connects on demand and writes the framed
 * text. Each new socket gets a reader thread that splits incoming bytes into frames and posts them
 * to the main thread. There, dispatch routes each reply by its type to the registered listeners
 * and, for device details and play state, to broadcasts. Listeners stay in the lists until they
 * are removed.
 */
package com.letv.xiaoxiaoban.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.letv.xiaoxiaoban.enums.MediaType;
import com.letv.xiaoxiaoban.enums.PlayState;
import com.letv.xiaoxiaoban.model.AlbumItem;
import com.letv.xiaoxiaoban.model.DownloadProgress;
import com.letv.xiaoxiaoban.model.DownloadStateModel;
import com.letv.xiaoxiaoban.model.SocketMachineInfo;
import com.letv.xiaoxiaoban.parse.JsonSerializer;
import com.letv.xiaoxiaoban.util.ImHelper;
import com.letv.xiaoxiaoban.util.LeConfig;
import com.letv.xiaoxiaoban.util.LeXiaoXiaoBanLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the toy over a socket at LeConfig.g_ServerIP:FILE_PORT (set at login from
 * machine.ip). Commands go out framed like ImHelper's (PREFIX + {"data":{"op":..},"code":130} +
 * SUFFIX); the toy answers with code 102 frames whose data.type names the kind. Replies reach the
 * listeners and the screens' broadcasts on the main thread.
 */
public class LeSocketManagerService extends Service {
	private static final String TAG = LeSocketManagerService.class.getSimpleName();

	/**
	 * Every outgoing frame carries this code; replies carry 102.
	 */
	private static final int CMD_CODE = 130;
	/**
	 * Milliseconds a connect may take before write reports the toy as unreachable.
	 */
	private static final int CONNECT_TIMEOUT = 3000;

	private final IBinder binder = new SocketManageBinder();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * CopyOnWriteArrayList lets listeners be added or removed, even from inside a callback, while
	 * a dispatch loop is iterating.
	 */
	private final List<DeviceStateListener> deviceListeners = new CopyOnWriteArrayList<DeviceStateListener>();
	private final List<DownloadStateListener> downloadListeners = new CopyOnWriteArrayList<DownloadStateListener>();

	/** One thread connects and writes, so commands reach the toy in order. */
	private ExecutorService sender;
	private Socket socket;
	/**
	 * volatile because the sender and reader threads read it after onDestroy clears it on the main
	 * thread.
	 */
	private volatile boolean running;

	/**
	 * Screens in the same process bind, then call getService to reach the command and listener
	 * methods directly.
	 */
	public class SocketManageBinder extends Binder {
		public LeSocketManagerService getService() {
			return LeSocketManagerService.this;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		running = true;
		sender = Executors.newSingleThreadExecutor();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onDestroy() {
		running = false;
		// shutdownNow drops queued commands. Closing the socket then ends the reader's blocking
		// read with an IOException.
		sender.shutdownNow();
		closeSocket();
		super.onDestroy();
	}

	public void setDeviceStateListener(DeviceStateListener listener) {
		// A listener added twice is kept only once, so it is not called twice per event.
		if (!deviceListeners.contains(listener)) {
			deviceListeners.add(listener);
		}
	}

	public void removeDeviceStateListener(DeviceStateListener listener) {
		deviceListeners.remove(listener);
	}

	public void setDownloadStateListener(DownloadStateListener listener) {
		if (!downloadListeners.contains(listener)) {
			downloadListeners.add(listener);
		}
	}

	public void removeDownloadStateListener(DownloadStateListener listener) {
		downloadListeners.remove(listener);
	}

	// ---- commands ----

	public void requestDeviceDetails() {
		// Answered by a devicedetails frame, which dispatch turns into a broadcast and
		// onPowerChanged calls.
		sendCommand(command("getdetails"));
	}

	public void playPrev() {
		sendCommand(command("prev"));
	}

	public void playNext() {
		sendCommand(command("next"));
	}

	public void playPause() {
		sendCommand(command("pause"));
	}

	public void playResume() {
		sendCommand(command("resume"));
	}

	public void playForward() {
		sendCommand(command("forward"));
	}

	public void playRewind() {
		sendCommand(command("rewind"));
	}

	public void startLiveShow() {
		sendCommand(command("startliveshow"));
	}

	public void stopLiveShow() {
		sendCommand(command("stopliveshow"));
	}

	/**
	 * Same fields as ImHelper.fetchDownloadList.
	 */
	public void requestDownloadList(String macid, String to, String attribute, String downloadState, int page) {
		try {
			// Answered by a getdownloadlist frame, which is routed to onDownloadList.
			JSONObject data = command("getdownloadlist");
			data.put("macid", macid);
			data.put("to", to);
			data.put("attribute", attribute);
			data.put("downloadstate", downloadState);
			data.put("page", page);
			sendCommand(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same fields as ImHelper.sendDownloadCmd; downloadAct is "start" or "cancel".
	 */
	public void sendDownloadCmd(String macid, String to, AlbumItem item, String attribute, String downloadAct) {
		try {
			JSONObject data = command("download");
			data.put("macid", macid);
			data.put("to", to);
			// item must not be null. Its fields go in as given, and JSONObject.put removes a key
			// whose value is null.
			data.put("id", item.id);
			data.put("url", item.url);
			data.put("name", item.album_name);
			data.put("title", item.title);
			data.put("attribute", attribute);
			data.put("downloadact", downloadAct);
			data.put("pic", item.album_cover);
			sendCommand(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * ids: download ids joined by commas.
	 */
	public void sendDeleteCmd(String macid, String to, String ids) {
		try {
			JSONObject data = command("delete");
			data.put("macid", macid);
			data.put("to", to);
			// ids goes out as one string, for example "3,7,12", not as a JSON array.
			data.put("ids", ids);
			sendCommand(data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The catch only satisfies the checked exception; with a non-null key and a String value, put
	 * does not throw.
	 */
	private JSONObject command(String op) {
		JSONObject data = new JSONObject();
		try {
			data.put("op", op);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return data;
	}

	private void sendCommand(final JSONObject data) {
		// After onDestroy, commands are dropped silently instead of being handed to the shut-down
		// executor, which would reject them.
		if (!running) {
			return;
		}
		sender.execute(new Runnable() {
			@Override
			public void run() {
				write(data);
			}
		});
	}

	// ---- socket (sender thread) ----

	private void write(JSONObject data) {
		try {
			OutputStream out = connect();
			JSONObject frame = new JSONObject();
			frame.put("data", data);
			frame.put("code", CMD_CODE);
			// Example frame: PREFIX, then {"data":{"op":"next"},"code":130}, then SUFFIX. The
			// marker bytes are cast to chars, and the whole text is encoded as UTF-8.
			String text = String.valueOf((char) ImHelper.PREFIX) + frame.toString() + (char) ImHelper.SUFFIX;
			out.write(text.getBytes("UTF-8"));
			out.flush();
		} catch (IOException e) {
			// Any send failure drops the socket, so the next command reconnects, and tells
			// listeners the toy is offline.
			LeXiaoXiaoBanLog.e(TAG, "toy unreachable: " + e.getMessage());
			closeSocket();
			postConnectionChanged(false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Connects on the first command and after a lost connection.
	 */
	private OutputStream connect() throws IOException {
		// Only the field checks hold the lock. The connect itself runs outside it, so closeSocket
		// on another thread is not held up for the timeout.
		synchronized (this) {
			if (socket != null && !socket.isClosed()) {
				return socket.getOutputStream();
			}
		}
		Socket s = new Socket();
		// Blocks the sender thread for up to CONNECT_TIMEOUT; a failure throws back to write,
		// which reports the loss.
		s.connect(new InetSocketAddress(LeConfig.g_ServerIP, LeConfig.FILE_PORT), CONNECT_TIMEOUT);
		synchronized (this) {
			socket = s;
		}
		// One reader per socket, each given its own socket so it can later tell whether that
		// socket is still the current one.
		Thread reader = new Thread(new Reader(s), "toy-socket-reader");
		reader.setDaemon(true);
		reader.start();
		// Posted for every new socket, so listeners see true after each reconnect as well as after
		// the first connect.
		postConnectionChanged(true);
		return s.getOutputStream();
	}

	/**
	 * Synchronized like connect and the reader's check, so changes to socket are seen across the
	 * main, sender and reader threads.
	 */
	private synchronized void closeSocket() {
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
			socket = null;
		}
	}

	/**
	 * Reads frames (PREFIX ... SUFFIX) until the toy closes the connection.
	 */
	private class Reader implements Runnable {
		private final Socket s;

		Reader(Socket s) {
			this.s = s;
		}

		@Override
		public void run() {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			try {
				InputStream in = s.getInputStream();
				int b;
				// Bytes are gathered one at a time: a PREFIX restarts the buffer and drops any
				// partial frame, and a SUFFIX ends the frame. Decoding as UTF-8 only once the
				// whole frame is in keeps multibyte characters intact.
				while ((b = in.read()) != -1) {
					if (b == ImHelper.PREFIX) {
						buf.reset();
					} else if (b == ImHelper.SUFFIX) {
						onFrame(new String(buf.toByteArray(), "UTF-8"));
						buf.reset();
					} else {
						buf.write(b);
					}
				}
			} catch (IOException e) {
				// connection lost
			}
			boolean current;
			synchronized (LeSocketManagerService.this) {
				// A reader whose socket was already closed by closeSocket or replaced stays quiet.
				// Only the loss of the current connection is reported, and never after onDestroy.
				current = socket == s;
			}
			if (current) {
				closeSocket();
				if (running) {
					postConnectionChanged(false);
				}
			}
		}
	}

	private void onFrame(String text) {
		try {
			// Parsed on the reader thread, so bad text is logged there and only valid frames reach
			// the main thread.
			final JSONObject frame = new JSONObject(text);
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					dispatch(frame);
				}
			});
		} catch (JSONException e) {
			LeXiaoXiaoBanLog.e(TAG, "bad frame: " + text);
		}
	}

	private void postConnectionChanged(final boolean connected) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				for (DeviceStateListener listener : deviceListeners) {
					listener.onConnectionChanged(connected);
				}
			}
		});
	}

	// ---- replies (main thread) ----

	private void dispatch(JSONObject frame) {
		JSONObject data = frame.optJSONObject("data");
		// For example, {"code":102,"data":{"type":"upgrade","progress":40}} passes this check and
		// ends in onUpgrade(40).
		if (frame.optInt("code") != 102 || data == null) {
			return;
		}
		String type = data.optString("type");
		if ("devicedetails".equals(type)) {
			// The details go out both as a broadcast carrying the parsed object and as the power
			// value passed to each listener.
			SocketMachineInfo info = JsonSerializer.getInstance().deserialize(data.toString(), SocketMachineInfo.class);
			Intent intent = new Intent("device.details.update.event");
			intent.putExtra("socketmachineinfo", info);
			sendBroadcast(intent);
			for (DeviceStateListener listener : deviceListeners) {
				listener.onPowerChanged(info.power);
			}
		} else if ("playstate".equals(type)) {
			onPlayState(data);
		} else if ("playfailed".equals(type)) {
			for (DeviceStateListener listener : deviceListeners) {
				// Any act other than prev, a missing one included, counts as a failed next.
				if ("prev".equals(data.optString("act"))) {
					listener.onPlayPrevFailed();
				} else {
					listener.onPlayNextFailed();
				}
			}
		} else if ("remotelogin".equals(type)) {
			for (DeviceStateListener listener : deviceListeners) {
				listener.onRemoteLogin();
			}
		} else if ("upgrade".equals(type)) {
			for (DeviceStateListener listener : deviceListeners) {
				listener.onUpgrade(data.optInt("progress"));
			}
		} else if ("version".equals(type)) {
			for (DeviceStateListener listener : deviceListeners) {
				listener.onCheckDeviceVersion(data.optString("version"));
			}
		} else if ("voicemessage".equals(type)) {
			for (DeviceStateListener listener : deviceListeners) {
				listener.onReceivedVoiceMessage(data.optString("from"));
			}
		} else if ("downloadstate".equals(type)) {
			DownloadProgress progress = JsonSerializer.getInstance().deserialize(data.toString(), DownloadProgress.class);
			for (DownloadStateListener listener : downloadListeners) {
				listener.onDownloadState(progress);
			}
		} else if ("getdownloadlist".equals(type)) {
			DownloadStateModel model = JsonSerializer.getInstance().deserialize(data.toString(), DownloadStateModel.class);
			for (DownloadStateListener listener : downloadListeners) {
				listener.onDownloadList(model);
			}
		} else if (data.has("size")) {
			// the toy's answer to a download command: how many downloads it holds queued
			for (DownloadStateListener listener : downloadListeners) {
				listener.downLoadSize(data.optInt("size"));
			}
		}
	}

	/**
	 * data: {"type":"playstate","state":PlayState name,"mediatype":MediaType name,"act":the
	 * command it answers,"media":{VideoName, VideoId, orderid, parentid, type, pic}}
	 */
	private void onPlayState(JSONObject data) {
		PlayState state;
		MediaType mediaType;
		try {
			// Missing fields default to the None constant. A name not in the enum throws, and the
			// frame is dropped before any listener runs.
			state = PlayState.valueOf(data.optString("state", "None"));
			mediaType = MediaType.valueOf(data.optString("mediatype", "None"));
		} catch (IllegalArgumentException e) {
			LeXiaoXiaoBanLog.e(TAG, "unknown state: " + data);
			return;
		}
		JSONObject media = data.optJSONObject("media");
		String act = data.optString("act");
		// Each listener gets onPlayMedia first, then the pause or resume call when act names one.
		for (DeviceStateListener listener : deviceListeners) {
			listener.onPlayMedia(state, mediaType, media);
			if ("pause".equals(act)) {
				listener.onPlayPause();
			} else if ("resume".equals(act)) {
				listener.onPlayResume();
			}
		}
		// the detail and radio screens follow the play state by broadcast
		sendStateBroadcast("state.changed.event", state);
		sendStateBroadcast("com.letv.playstatu", state);
		if (mediaType == MediaType.Radio) {
			sendStateBroadcast("radio.state.changed.event", state);
		}
	}

	private void sendStateBroadcast(String action, PlayState state) {
		Intent intent = new Intent(action);
		// Receivers get the ordinal, so reordering the PlayState constants changes what they read.
		intent.putExtra("PlayState", state.ordinal());
		sendBroadcast(intent);
	}
}
