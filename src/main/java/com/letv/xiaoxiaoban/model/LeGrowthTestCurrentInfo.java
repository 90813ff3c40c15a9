/*
 * Serializable growth-test status holding the current period number, the test id for that period
 * and the next period date as a string. Each value can be reached both as a public field and
 * through a getter and setter pair.
 */
package com.letv.xiaoxiaoban.model;

import java.io.Serializable;

public class LeGrowthTestCurrentInfo implements Serializable {
    private static final long serialVersionUID = 1L;

     /**
      * Because these fields are public, the setters are not the only way in; the getters return
      * values written directly just as they are.
      */
     public int current_period;
     public int current_period_test_id;
     public String next_period_date;

    public int getCurrent_period() {
        return current_period;
    }

    public void setCurrent_period(int current_period) {
        this.current_period = current_period;
    }

    public int getCurrent_period_test_id() {
        return current_period_test_id;
    }

    public void setCurrent_period_test_id(int current_period_test_id) {
        this.current_period_test_id = current_period_test_id;
    }

    public String getNext_period_date() {
        return next_period_date;
    }

    public void setNext_period_date(String next_period_date) {
        this.next_period_date = next_period_date;
    }
}
