/*
 * Serializable holder for a member's id, nickname, avatar, rank and call name, all in public
 * fields.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeMember implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String nickname;
	public String avatar;
	public int rank;
	public String callname;
}
