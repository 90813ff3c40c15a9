// Stand-in for the Tencent IM SDK (not served): an in-process message relay. The app logs in
// under one identifier; peers outside the app (the toy stand-in) register under theirs with
// addPeer and answer through deliver. Messages reach the app's listeners on the main thread.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
	private static final TIMManager instance = new TIMManager();

	/** Peers outside the app, by identifier. */
	private static final Map<String, TIMMessageListener> peers = new ConcurrentHashMap<String, TIMMessageListener>();

	private final List<TIMMessageListener> listeners = new CopyOnWriteArrayList<TIMMessageListener>();
	private volatile String loginUser;

	public static TIMManager getInstance() {
		return instance;
	}

	public void init(Context context) {
		// nothing to set up for the relay
	}

	/**
	 * sdkAppId and userSig are ignored and any non-empty identifier logs in, whereas Tencent's
	 * login has its servers verify userSig for the app.
	 */
	public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callBack) {
		if (user == null || user.getIdentifier() == null || user.getIdentifier().length() == 0) {
			callBack.onError(6011, "invalid identifier");
			return;
		}
		loginUser = user.getIdentifier();
		callBack.onSuccess();
	}

	public void logout(TIMCallBack callBack) {
		loginUser = null;
		callBack.onSuccess();
	}

	public String getLoginUser() {
		return loginUser;
	}

	public void addMessageListener(TIMMessageListener listener) {
		listeners.add(listener);
	}

	public TIMConversation getConversation(TIMConversationType type, String peer) {
		return new TIMConversation(type, peer);
	}

	/** Registers a peer outside the app: messages the app sends to identifier reach it. */
	public static void addPeer(String identifier, TIMMessageListener peer) {
		peers.put(identifier, peer);
	}

	public static void removePeer(String identifier) {
		peers.remove(identifier);
	}

	/**
	 * A peer sends msg to the app's user to. False when to is not logged in here.
	 */
	public boolean deliver(String to, final TIMMessage msg) {
		if (to == null || !to.equals(loginUser)) {
			return false;
		}
		mainHandler().post(new Runnable() {
			@Override
			public void run() {
				List<TIMMessage> list = Collections.singletonList(msg);
				for (TIMMessageListener listener : listeners) {
					if (listener.onNewMessages(list)) {
						break;
					}
				}
			}
		});
		return true;
	}

	/** The app sends msg to peer (from TIMConversation). */
	void send(String peer, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
		final TIMMessageListener target = peer == null ? null : peers.get(peer);
		if (loginUser == null) {
			postError(callBack, 6014, "not logged in");
		} else if (target == null) {
			postError(callBack, 6011, "peer not found: " + peer);
		} else {
			target.onNewMessages(Collections.singletonList(msg));
			mainHandler().post(new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(msg);
				}
			});
		}
	}

	/** Made when needed, so peers can register before the app's main thread exists. */
	private static Handler mainHandler() {
		return new Handler(Looper.getMainLooper());
	}

	private void postError(final TIMValueCallBack<TIMMessage> callBack, final int code, final String desc) {
		mainHandler().post(new Runnable() {
			@Override
			public void run() {
				callBack.onError(code, desc);
			}
		});
	}
}
