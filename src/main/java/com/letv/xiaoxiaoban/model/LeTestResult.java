/*
 * Serializable test result that groups an Info object, the latest result and a list of recent
 * scores.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

public class LeTestResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public Info info;
	public Recently_test_result recently_test_result;
	public List<Recentlty_scores> recently_scores;
}
