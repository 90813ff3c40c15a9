/*
 * Serializable pair of action and test scores for a titled span between two date strings.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class Recentlty_scores implements Serializable {
	private static final long serialVersionUID = 1L;
	public String date_from;
	public String date_to;
	public int action_score;
	public int test_score;
	public String title;
}
