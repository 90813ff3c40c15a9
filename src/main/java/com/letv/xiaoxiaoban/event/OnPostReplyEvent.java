/*
 * Pairs a topic id string with an integer reply id, both final and set only by the constructor.
 */
package com.letv.xiaoxiaoban.event;

public class OnPostReplyEvent {
    private final String topicId;
    private final int replyId;

    public OnPostReplyEvent(String topicId, int replyId) {
        this.topicId = topicId;
        this.replyId = replyId;
    }

    public String getTopicId() {
        return topicId;
    }

    public int getReplyId() {
        return replyId;
    }

}
