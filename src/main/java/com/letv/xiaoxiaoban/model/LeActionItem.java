/*
 * Serializable record of one action, with its id, catalog, content text and an int status;
 * LeActionPlan holds a list of these.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeActionItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int action_id;
    public String catalog;
    public String content;
    public int status;

}
