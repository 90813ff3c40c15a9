/*
 * Serializable batch that pairs a number and an info string with a list of LeQuestion objects.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

public class LeQuestionWrapper implements Serializable {
	private static final long serialVersionUID = 1L;
	public int no;
	public String info;
	public List<LeQuestion> questions;
}
