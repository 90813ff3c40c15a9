/*
 * Serializable summary of the latest test: its text, a LeCatalog, the score and the total possible
 * score.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class Recently_test_result implements Serializable {
	private static final long serialVersionUID = 1L;
	public String summary;
	public LeCatalog catalog;
	public int score;
	public int total_score;
}
