/*
 * Plain audio entry record with the public fields name, url, img_url and second.
 */
package com.letv.xiaoxiaoban.model;

public class AudioItem {

    public String name;
    public String url;
    public String img_url;
    public int second;

}
