/*
 * Serializable score line: a name with its rating, pass rating and full rating.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeTestItemDetail implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name;
    public int full_rating;
    public int pass_rating;
    public int rating;
}
