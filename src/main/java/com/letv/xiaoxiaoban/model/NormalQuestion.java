/*
 * Question and answer strings filled from JSON. Only question has a getter, so answer is read
 * through its public field.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * A frequently asked question (customer service screen).
 */
public class NormalQuestion implements Serializable {
	private static final long serialVersionUID = 1L;
	public String question;
	public String answer;

	public String getQuestion() {
		return question;
	}
}
