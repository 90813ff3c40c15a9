/*
 * Declares a static accessor and a get method whose result type is a list of Token objects for an
 * input string.
 */
package com.letv.xiaoxiaoban.util;

import com.letv.xiaoxiaoban.db.Token;

import java.util.ArrayList;

public class HanziToPinyin {

    public static HanziToPinyin getInstance() {
        return null;
    }

    public ArrayList<Token> get(final String input) {
        return null;
    }

}
