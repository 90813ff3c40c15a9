/*
 * Serializable bundle of growth info, a list of LeActionPlan interactions and a list of
 * LeWatchingPlan clauses.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

public class MainPageResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public Growth_info growth_info;
	public List<LeActionPlan> interaction;
	public List<LeWatchingPlan> clause;
}
