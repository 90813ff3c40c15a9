/*
 * A serializable system message whose fields come from the JSON keys of the same names. read
 * starts false unless the JSON carries it. setRead is the only setter, so the message list can
 * flip the flag without any other field changing.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * A system message; read marks it as picked in the message list (not sent by the server).
 */
public class LeSysMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String title;
	public String content;
	public String created_at;
	public String updated_at;
	public boolean read;

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
