/*
 * Serializable timestamp made of a date string, a numeric timezone_type and a timezone name;
 * LeEpisode holds one as album_updated_at.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeAlbumUpdate implements Serializable {

    private static final long serialVersionUID = 1L;

    public String date;
    public int timezone_type;
    public String timezone;

}
