/*
 * Serializable plan for a date that links a test_id and an interaction_id to a list of
 * LeActionItem entries. actions stays null until it is set.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;
import java.util.List;

public class LeActionPlan implements Serializable {
    private static final long serialVersionUID = 1L;
    public String date;
    public int action_plan_id;
    public int test_id;
    public int interaction_id;
    public List<LeActionItem> actions;
}
