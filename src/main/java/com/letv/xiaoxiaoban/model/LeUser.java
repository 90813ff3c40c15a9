/*
 * A serializable member record filled from JSON keys; machine and profile are parsed as their own
 * nested types. Some fields have no getter and are read through the public fields. setMachine lets
 * the bound toy be replaced after login without rebuilding the user.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

/**
 * The signed-in member as the login and member endpoints return it; machine is the bound toy.
 */
public class LeUser implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public String sno;
	public String token;
	public String nickname;
	public String avatar;
	public String callname;
	public String platform;
	public String tags;
	public LeMachine machine;
	public LeUserProfile profile;

	public String getId() {
		return id;
	}

	public String getSno() {
		return sno;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getTags() {
		return tags;
	}

	public LeMachine getMachine() {
		return machine;
	}

	public void setMachine(LeMachine machine) {
		this.machine = machine;
	}
}
