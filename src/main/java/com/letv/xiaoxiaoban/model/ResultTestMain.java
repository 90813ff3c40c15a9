/*
 * Serializable test status: age as a string, a test count and a flag for whether testing can
 * continue.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class ResultTestMain implements Serializable {
	private static final long serialVersionUID = 1L;
	public String age;
	public int test_counts;
	public boolean can_continue;
}
