/*
 * Two public fields filled from the activation JSON: is_expired stays false and expired_at stays
 * null when their keys are missing.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * Activation of the toy: whether it has run out and the date it runs to, as the server sends it.
 */
public class LeActivateInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public boolean is_expired;
	public String expired_at;
}
