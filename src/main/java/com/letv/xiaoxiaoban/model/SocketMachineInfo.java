/*
 * Serializable device status report: id, type, version, an update value, disc and used sizes as
 * longs, plus power, volume, light, brightness and charge.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class SocketMachineInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String macid;
	public String type;
	public String version;
	public int update;
	public long discsize;
	public long usesize;
	public int power;
	public int volume;
	public int lightopen;
	public int brightness;
	public int charge;
	
}
