/*
 * A serializable comment whose fields map to JSON keys, with the writer nested as a LeMember. Any
 * field, reply included, stays null when the JSON has no such key.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * A comment on an album, with the member who wrote it and the reply to it.
 */
public class CommentItem implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String comment;
	public String reply;
	public String created_at;
	public LeMember member;

	public String getComment() {
		return comment;
	}

	public String getReply() {
		return reply;
	}

	public String getCreated_at() {
		return created_at;
	}

	public LeMember getMember() {
		return member;
	}
}
