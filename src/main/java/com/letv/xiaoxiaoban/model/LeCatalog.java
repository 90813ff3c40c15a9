/*
 * Serializable set of six LeTestItemDetail entries, one for each named area such as cognition,
 * language and fine_motion. Any of them may be null when the data does not include it.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeCatalog implements Serializable {
    private static final long serialVersionUID = 1L;
    public LeTestItemDetail cognition;
    public LeTestItemDetail self_caring;
    public LeTestItemDetail language;
    public LeTestItemDetail social;
    public LeTestItemDetail muscle;
    public LeTestItemDetail fine_motion;
}
