/*
 * Serializable page of DownloadItem entries with page and allpage counters; list stays null until
 * it is assigned.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

public class DownloadStateModel implements Serializable{

	private static final long serialVersionUID = 1L;
	public int page;
	public int allpage;
	public String attribute;
	public String macid;
	public String type;
	public String downloadstate;
	public List<DownloadItem> list;

}
