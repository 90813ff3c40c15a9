/*
 * Serializable snapshot of a device's settings and state, with every value in a public field and
 * no methods.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeMachine implements Serializable {
	private static final long serialVersionUID = 1L;
	public String id;
	public int dispatch;
	public String name;
	public String url;
	public String version;
	public boolean have_to_test;
	public boolean have_to_tags;
	public String avatar;
	public String dob;
	public int age;
	public int gender;
	public int power;
	public int volume;
	public int lock;
	public int free;
	public int usage;
	public String tags;
	public String dev_addr;
	public String ip;
	public String pro_addr;
	public String created_at;
	public String updated_at;
	public String deleted_at;
	public int usesize;
	/**
	 * These sizes are int here, while the fields of the same names in SocketMachineInfo are long.
	 */
	public int discsize;
	
	/**
	 * When this is non-null, serializing a LeMachine also serializes it, so LeActivateInfo has to
	 * be Serializable.
	 */
	public LeActivateInfo activate;

}
