/*
 * A plain holder whose username is set by the constructor and stays public and reassignable.
 */
package com.letv.xiaoxiaoban.model;

/**
 * A chat party, known by its user name.
 */
public class LeContact {
	public String username;

	public LeContact(String username) {
		this.username = username;
	}
}
