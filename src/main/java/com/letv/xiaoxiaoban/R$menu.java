/*
 * Maps each menu resource name to its ID; the type byte here is 0x0e, so none of these equals a
 * layout ID, and the thirteen entries run 0x0000 to 0x000c in name order.
 */
package com.letv.xiaoxiaoban;

public final class R$menu {
    public static final int activity_blanket = 0x7f0e0000;
    /**
     * Same name as a layout constant, but 0x7f0e0001 differs from R$layout's 0x7f03000c.
     */
    public static final int activity_soft_string_pendulum_view = 0x7f0e0001;
    public static final int alter_appellation_layout = 0x7f0e0002;
    public static final int alter_baby_gender_layout = 0x7f0e0003;
    public static final int alter_baby_nick_name_layout = 0x7f0e0004;
    public static final int alter_parent_nick_name_layout = 0x7f0e0005;
    public static final int device_property_layout = 0x7f0e0006;
    public static final int input_baby_layout = 0x7f0e0007;
    public static final int input_elder_layout = 0x7f0e0008;
    public static final int narrate_layout = 0x7f0e0009;
    public static final int scan_result_layout = 0x7f0e000a;
    public static final int story_book_layout = 0x7f0e000b;
    public static final int talk_to_baby_layout = 0x7f0e000c;
}
