/*
 * Serializable download entry with public fields. Nothing here updates progress or downloadstate;
 * callers set them directly.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class DownloadItem implements Serializable{

	private static final long serialVersionUID = 1L;
	public int id;
	public String url;
	public String title;
	public String pic;
	public String name;
	public long dtime;
    public int progress;
    public String downloadstate;
	public boolean selected;

}
