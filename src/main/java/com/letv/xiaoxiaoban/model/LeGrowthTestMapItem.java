/*
 * Serializable map entry that ties one period number and name to its test_id, with a from/to range
 * kept as strings.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeGrowthTestMapItem implements Serializable {
    private static final long serialVersionUID = 1L;


    public int period_no;
    public int test_id;
    public String period_name;
    public String from;
    public String to;
}
