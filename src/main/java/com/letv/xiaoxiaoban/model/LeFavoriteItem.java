/*
 * Serializable favorite entry holding ids, timestamps and a nested LeEpisode; isChecked is a plain
 * flag that callers toggle.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeFavoriteItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String category;
    public int play_count;
    public String created_at;
    public String deleted_at;
    public int favorite_id;
    public int foreign_id;
    public int id;
    public String member_id;
    public String updated_at;
    public LeEpisode episode;
    public boolean isChecked;

}
