/*
 * An immutable event holding one text string, fixed at construction and read through getContent.
 */
package com.letv.xiaoxiaoban.event;

/**
 * Posted when a text is picked to be spoken; carries the picked text.
 */
public class OnTextSelectEvent {
    private final String content;

    public OnTextSelectEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

}
