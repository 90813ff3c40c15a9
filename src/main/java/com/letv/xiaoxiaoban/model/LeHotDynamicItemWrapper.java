/*
 * A pagination envelope: the page numbers, page size and total arrive together with that page's
 * LeHotDynamicItem entries in data.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of dubs (hot dynamics).
 */
public class LeHotDynamicItemWrapper implements Serializable {
	private static final long serialVersionUID = 1L;
	public int current_page;
	public int total;
	public int per_page;
	public int last_page;
	public List<LeHotDynamicItem> data;
}
