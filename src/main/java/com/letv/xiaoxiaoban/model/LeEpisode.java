/*
 * Serializable episode record held as public fields. Besides its own data, it carries album fields
 * such as album_name, album_cover, album_description and album_screenshot.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeEpisode implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;// 剧集ID
    public int sort;
    public int album_id;
    public int enabled;
    public String album_name;
    public String album_cover;
    public String title;
    public String extra_tags;
    public String url;
    /**
     * length is a String here, unlike the int length in AlbumItem and DubItem, so parse it before
     * doing arithmetic.
     */
    public String length;
    public String lines;
    public String corner_icon;
    public String age_interval;
    public String tags;
    public String growth_tags;
    public String created_at;
    public String updated_at;
    /**
     * A nested LeAlbumUpdate object, while the other timestamps in this class are plain strings.
     */
    public LeAlbumUpdate album_updated_at;
    public String deleted_at;
    public int price;
    public int favorite_id;
    public int play_count;
    public String album_description;
    public String album_screenshot;
    public String album_age_interval;
}
