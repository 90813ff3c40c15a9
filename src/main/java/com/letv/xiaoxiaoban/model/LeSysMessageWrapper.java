/*
 * A pagination envelope for system messages: page numbers, page size and total, next to that
 * page's LeSysMessage entries in data.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of system messages.
 */
public class LeSysMessageWrapper implements Serializable {
	private static final long serialVersionUID = 1L;
	public int current_page;
	public int total;
	public int per_page;
	public int last_page;
	public List<LeSysMessage> data;
}
