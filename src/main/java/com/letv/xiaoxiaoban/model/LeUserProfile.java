/*
 * Serializable profile counters for one member id: score, rank, following and follower counts,
 * with string timestamps.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeUserProfile implements Serializable {
	private static final long serialVersionUID = 1L;
	public String member_id;
	public int score;
	public int rank;
	public int following;
	public int follower;
	public String created_at;
	public String updated_at;
	public String deleted_at;
}
