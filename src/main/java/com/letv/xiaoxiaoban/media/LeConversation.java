/*
 * Keeps one conversation's messages in an in-memory list, in the order they were added, together
 * with the peer's username. Callers read messages by index, search them by timestamp, remove them
 * by index or clear them all, and can reset the unread counter to zero.
 */
package com.letv.xiaoxiaoban.media;

import com.letv.xiaoxiaoban.model.LeContact;
import com.letv.xiaoxiaoban.model.LeMessage;

import java.util.ArrayList;
import java.util.List;

public class LeConversation {
    private static final String TAG = "conversation";
    private List<LeMessage> messages = new ArrayList<LeMessage>();
    private LeContact opposite = null;
    private String username;
    private int unreadMsgCount = 0;
    private boolean isGroup = false;

    public LeConversation() {

    }

    public LeConversation(String username) {
        this();
        this.username = username;
    }

    /**
     * Throws IndexOutOfBoundsException on an empty list, because it asks for index -1, so check
     * getMsgCount first.
     */
    public LeMessage getLastMessage() {
        return messages.get(messages.size() - 1);
    }

    public LeMessage getMessage(int index) {
        return messages.get(index);
    }

    public int getMsgCount() {
        return messages.size();
    }

    public void addMessage(LeMessage lm) {
        messages.add(lm);
    }

    /**
     * Scans every message and compares its msgTime for an exact match. It returns true on the
     * first hit and false for an empty list.
     */
    public boolean contains(long presentationTime) {
        for (LeMessage msg : messages) {
            if (msg.msgTime == presentationTime) {
                return true;
            }
        }
        return false;
    }

    public void clear() {
        messages.clear();
    }

    /**
     * Ignores an index that is out of range instead of throwing. For example, index 3 on a
     * two-message list does nothing, and so does -1.
     */
    public void removeMsg(int index) {
        if (messages==null||messages.isEmpty()){
            return;
        }

        if (index<0||index >= messages.size()){
            return;
        }
        messages.remove(index);
    }

    public void resetUnreadMsgCount() {
        unreadMsgCount = 0;
    }
}
