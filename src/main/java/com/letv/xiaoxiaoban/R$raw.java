/*
 * Maps four raw resource names to IDs with type byte 0x05, entries 0 to 3 in name order.
 */
package com.letv.xiaoxiaoban;

public final class R$raw {
    public static final int beep = 0x7f050000;
    public static final int incoming_voice = 0x7f050001;
    public static final int luyin_tips = 0x7f050002;
    public static final int startup_animation = 0x7f050003;
}
