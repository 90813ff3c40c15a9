package com.letv.xiaoxiaoban.db;

/**
 * One piece of a HanziToPinyin split; the converter hands back none (see HanziToPinyin).
 */
public class Token {
}
