/*
 * Serializable progress record with rsid, macid, state, progress and type as public fields, and no
 * logic.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class DownloadProgress implements Serializable{

	private static final long serialVersionUID = 1L;

	public int rsid;
	public String macid;
	public int state;
	public int progress;
	public String type;

}
