/*
 * Serializable record of one album item, held as public fields with no logic. The fixed
 * serialVersionUID keeps serialized forms readable as long as it stays unchanged.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class AlbumItem implements Serializable{

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -2416860855280253264L;

	public int id;
    public String title;
    public String url;
    public int length;
    public String corner_icon;
    public String age_interval;
    public String lines;
    public String tags;
    public String growth_tags;
    public String extra_tags;
    public String sensitive_tag;
    public int album_id;
    public String album_name;
    public String album_cover;
    public int self_made;
    public int price;
    public boolean favorite;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public boolean showMore ;
    public int sort;
    public boolean enabled;
    

}
