/*
 * Plain holder, not serializable, for a member's nickname, id and avatar.
 */
package com.letv.xiaoxiaoban.model;

public class Member {
	public String nickname;
	public String id;
	public String avatar;
	
}
