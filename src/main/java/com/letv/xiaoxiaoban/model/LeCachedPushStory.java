/*
 * Serializable cache of pushed episode strings for a cartoon, with a timestamp. The strings are
 * kept both as a list and as a SparseArray keyed by int. getHashCachedStr replaces a null map with
 * an empty one, so it never returns null; getCachedStrList has no such guard.
 */
package com.letv.xiaoxiaoban.model;

import android.util.SparseArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会话缓存推送的剧集
 */
public class LeCachedPushStory implements Serializable {

    private static final long serialVersionUID = 1L;
    public String cartoon;
    public long timestamp;

    public  ArrayList<String> cachedStrList = new ArrayList<String>() ;
    public SparseArray<String> hashCachedStr = new SparseArray<String>();

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Creates and stores an empty map on demand, so a later call returns that same instance.
     */
    public SparseArray<String> getHashCachedStr() {
        if (hashCachedStr==null){
            hashCachedStr = new SparseArray<String>();
        }
        return hashCachedStr;
    }

    /**
     * Accepts null; the next getHashCachedStr then substitutes an empty map.
     */
    public void setHashCachedStr(SparseArray hashCachedStr) {
        this.hashCachedStr = hashCachedStr;
    }

    public String getCartoon() {
        return cartoon;
    }

    public void setCartoon(String cartoon) {
        this.cartoon = cartoon;
    }

    public ArrayList<String> getCachedStrList() {
        return cachedStrList;
    }

    /**
     * Stores the reference as given, so a null passed here comes back as null from
     * getCachedStrList.
     */
    public void setCachedStrList(ArrayList<String> cachedStrList) {
        this.cachedStrList = cachedStrList;
    }
}
