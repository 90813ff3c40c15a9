/*
 * Chat message model. Constructors set the sender to the logged-in user from LeSessionManager and
 * the status to SUCCESS, and createSendMessage adds a file path, duration and direction.
 * setReceipt resolves the recipient through LeContactManager and registers new ids there. Times
 * are stored in seconds and returned in milliseconds. String attributes live in a Hashtable where
 * the first value written for a key is kept.
 */
package com.letv.xiaoxiaoban.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.xiaoxiaoban.enums.ChatType;
import com.letv.xiaoxiaoban.enums.LeMessageDirection;
import com.letv.xiaoxiaoban.enums.LeMessageStatus;
import com.letv.xiaoxiaoban.enums.LeMessageType;
import com.letv.xiaoxiaoban.media.LeContactManager;
import com.letv.xiaoxiaoban.media.LeSessionManager;

import java.util.Hashtable;

public class LeMessage implements Parcelable, Cloneable {
	private static final String TAG = "LeMessage";
	static final String ATTR_ENCRYPTED = "isencrypted";
	/**
	 * Hashtable rejects null keys, so setAttribute and getStringAttribute throw
	 * NullPointerException when given a null key.
	 */
	public Hashtable<String, String> attributes = new Hashtable<String, String>();
	transient boolean offline;
	transient boolean unread;
	public LeMessageDirection direction;
	public LeContact from;// 本人
	public LeMessageStatus status;
	public boolean isAcked;
	public boolean isDelivered;
	private final LeMessageType messageType;
	public ChatType chatType;
	public String msgId;
	public long msgTime;
	boolean isListened;
	public String mFilePathName;
	public int mDuration;
	public MessageBody body;
	public LeContact to;
	
	public String progress;

	public MessageBody getBody() {
		return body;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public String getMsgId() {
		return msgId;
	}

	public boolean isListened() {
		return false;
	}

	public LeContact getFrom() {
		return from;
	}

	public LeMessageType getType() {
		return messageType;
	}

	public LeContact getTo() {
		return to;
	}

	public String getStringAttribute(String key) {
		// An absent key yields the string "1" rather than null.
		return attributes.containsKey(key) ? attributes.get(key) : "1";
	}

	public long getMsgTime() {
		// msgTime holds seconds, so 90 is returned as 90000 milliseconds.
		return msgTime * 1000;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public boolean getBooleanAttribute(String key, boolean defaultValue) {
		return false;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

	public static LeMessage createSendMessage(LeMessageType type,
			LeMessageDirection dir, long msgTime, String path, int duration) {
		LeMessage msg = new LeMessage(type, msgTime);
		msg.mFilePathName = path;
		msg.mDuration = duration;
		msg.direction = dir;
		msg.from = LeSessionManager.getInstance().getLoginUser();
		return msg;
	}

	public void setChatType(ChatType talking) {
		chatType = talking;
	}

	public void setReceipt(String fromId) {
		// Reusing the registered contact keeps one LeContact per id. Otherwise a new contact is
		// created and registered, so the next lookup for that id finds it.
		if (LeContactManager.getInstance().contains(fromId)) {
			to = LeContactManager.getInstance().getContactByUserName(fromId);
		} else {
			to = new LeContact(fromId);
			LeContactManager.getInstance().addContactInternal(to);
		}
	}
	
	public void setFrom(String fromId){
		from = new LeContact(fromId);
	}

	public void addBody(VoiceMessageBody vmb) {
		this.body = vmb;
	}

	public void setAttribute(String ticket, String string) {
		// The first write wins: a later call with the same key leaves the earlier value in place.
		if (!attributes.containsKey(ticket)) {
			attributes.put(ticket, string);
		}
	}

	public LeMessage(LeMessageType type, long msgTime) {
		this.messageType = type;
		from = LeSessionManager.getInstance().getLoginUser();
		status = LeMessageStatus.SUCCESS;
		this.msgTime = msgTime;
	}

	public String getTimeLength() {
		return String.valueOf(mDuration);
	}

	public LeMessage(LeMessageType type, String subject, String body) {
		// The current time is taken in whole seconds to match the unit of msgTime. The subject and
		// body strings then become the sender and recipient ids, replacing the logged-in sender.
		this(type, System.currentTimeMillis() / 1000);
		from = new LeContact(subject);
		to = new LeContact(body);
	}

}
