/*
 * Serializable question with its pass and full ratings, growth period number, order and its list
 * of LeQuestionAnswer choices. answer_id is a separate int stored alongside that list.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

public class LeQuestion implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String catalog;
	public String img;
	public String content;
	public int growth_period_no;
	public int order;
	public int pass_rating;
	public int full_rating;
	public String created_at;
	public String updated_at;
	public String deleted_at;
	public int answer_id;
	public List<LeQuestionAnswer> answers;
}
