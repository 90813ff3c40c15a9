/*
 * Lazily created singleton that exposes the logged-in user. The user object is built once per
 * instance from a fixed user name, and getLoginUser returns that same object each time.
 */
package com.letv.xiaoxiaoban.media;

import com.letv.xiaoxiaoban.model.LeContact;

public class LeSessionManager {

    private static LeSessionManager mLeSessionManager;
    /**
     * 当前登录用户
     */
    private LeContact loginUser = new LeContact("dummyBaby1");

    /**
     * Follows the same lazy pattern as LeContactManager: the first call creates the instance and
     * later calls return it.
     */
    public static LeSessionManager getInstance() {
        if (mLeSessionManager == null) {
            mLeSessionManager = new LeSessionManager();
        }
        return mLeSessionManager;
    }

    private LeSessionManager() {

    }

    public LeContact getLoginUser() {
        return loginUser;
    }
}
