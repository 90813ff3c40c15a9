/*
 * Serializable holder of can_test, next_test_date kept as a string, and title.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class Info implements Serializable{

	private static final long serialVersionUID = 1L;

	public boolean can_test;
	public String next_test_date;
	public String title;

}
