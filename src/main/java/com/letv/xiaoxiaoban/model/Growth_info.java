/*
 * Serializable holder of score, growth_period, age and the can_test flag, with no logic.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class Growth_info implements Serializable{

	private static final long serialVersionUID = 1L;
	public int score;
	public int growth_period;
	public String age;
	public boolean can_test;

}
