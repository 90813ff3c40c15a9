/*
 * Serializable plan entry holding ids, a single date and a from/to range as strings, a basis
 * string, and its LeResourceItem list.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

public class LeWatchingPlan implements Serializable {
	private static final long serialVersionUID = 1L;
	public int clause_id;
	public int test_id;
	public String date;
	public String date_from;
	public String date_to;
	public String according_to;
	public int watching_plan_id;
	public List<LeResourceItem> resources;
}
