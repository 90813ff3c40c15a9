/*
 * Mutable holder for one SendTask, readable and replaceable through the public field or its getter
 * and setter.
 */
package com.letv.xiaoxiaoban.event;

import unnamed.SendTask;

public class OnMediaResendEvent {

    public SendTask sfyi;

    public SendTask getSfyi() {
        return sfyi;
    }

    public void setSfyi(SendTask sfyi) {
        this.sfyi = sfyi;
    }

    public OnMediaResendEvent(
            SendTask sfyi) {
        this.sfyi = sfyi;
    }
}
