/*
 * Serializable checkable option with a name, a numeric id and an icon. BubbleItem joins its id
 * into labelStr while isChecked is true, and reset unchecks it.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class BubbleSubItem implements Serializable{

    private static final long serialVersionUID = 1L;

    public String name;

    public int id;

    public String iconUrl;

    public boolean isChecked;

    public BubbleSubItem(String name) {
        this.name = name;
    }

    public void reset(){
        isChecked = false;
    }
}
