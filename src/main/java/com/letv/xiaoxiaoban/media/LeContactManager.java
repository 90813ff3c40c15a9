/*
 * Process-wide holder for contacts, reached through getInstance, which builds the one instance
 * lazily on first call. As written, getContactByUserName returns null and contains returns false
 * for any input.
 */
package com.letv.xiaoxiaoban.media;

import com.letv.xiaoxiaoban.model.LeContact;

public class LeContactManager {

    /**
     * Public and static, so code that assigns it changes what later getInstance calls return.
     */
    public static LeContactManager mLeContactManager;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static LeContactManager getInstance() {
        if (mLeContactManager == null) {
            mLeContactManager = new LeContactManager();
        }
        return mLeContactManager;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private LeContactManager() {

    }

    public void addContactInternal(LeContact leContact) {
        //TODO: 增加联系人到内存
    }

    public LeContact getContactByUserName(String username) {
        //TODO: 通过用户名获取联系人
        return null;
    }

    public boolean contains(CharSequence lastMessage) {
        //TODO: 如果联系人已经在内存中，返回true
        return false;
    }
}
