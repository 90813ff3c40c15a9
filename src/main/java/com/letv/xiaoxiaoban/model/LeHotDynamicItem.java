/*
 * Serializable record with like and play counts, media strings (bgm, av, merge_av), dub and member
 * details, and ids.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeHotDynamicItem implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An int counter, separate from the boolean liked below; nothing in this class keeps the two
     * in step.
     */
    public int like;

    public int play_count;

    public String bgm;

    public String dub_name;

    public String dub_cover;

    public String member_nickname;

    public String av;

    public String merge_av;

    public String catalog;

    public String category_name;

    public String tag;

    public String story_template;

    public String member_avatar;

    public int id;
    public String created_at;
    public String updated_at;
    public String deleted_at;
    public int member_rank;
    public String member_id;
    public int entity_id;
    /**
     * isChecked, liked and following are plain flags that callers set; the class has no logic.
     */
    public boolean isChecked;
    public boolean liked;
    public boolean following;
}
