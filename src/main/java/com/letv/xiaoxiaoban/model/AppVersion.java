/*
 * Serializable holder of app version fields, including a download URL; it carries no logic.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class AppVersion implements Serializable{

	private static final long serialVersionUID = 1L;
	public String code;
	public String label;
	public String value;
	public String desc;
	public String download_url;

}
