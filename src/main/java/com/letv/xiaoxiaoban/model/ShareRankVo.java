/*
 * Serializable share record that links a member, by id, nickname and avatar, to a shared url and a
 * story held both as story_id and as a nested object.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class ShareRankVo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String member_id;
	public String url;
	public int story_id;
	public CarlaClassicVo story;
	public String created_at;
	public String updated_at;
	public String deleted_at;
	public String member_nickname;
	public String member_avatar;
	
}
