/*
 * Serializable answer choice linked back to its question by question_id, with a rating, a display
 * order and string timestamps.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeQuestionAnswer implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public int question_id;
	public String content;
	public int rating;
	public int order;
	public String created_at;
	public String updated_at;
	public String deleted_at;
}
