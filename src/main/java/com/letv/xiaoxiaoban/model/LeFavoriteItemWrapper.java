/*
 * One page of LeFavoriteItem results with total, per_page, current_page, last_page and from/to
 * bounds; data stays null until it is filled.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

public class LeFavoriteItemWrapper  implements Serializable{

    private static final long serialVersionUID = 1L;

    public int current_page;
    public int total;
    public int per_page;
    public int from;
    public int to;
    public int last_page;
    public List<LeFavoriteItem> data;
}
