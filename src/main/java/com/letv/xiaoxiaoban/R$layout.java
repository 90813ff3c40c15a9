/*
 * Maps each layout resource name to the integer ID that Android resource lookups accept in its
 * place, so callers name a layout by constant instead of by file. Every value has the form
 * 0x7f03EEEE: the top byte 0x7f is the package byte Android reserves for an application's own
 * resources, the next byte 0x03 is the resource type shared by every entry here, and the low 16
 * bits are the entry index. The class is pure data with no state, methods or required call order,
 * and callers only read its fields.
 */
package com.letv.xiaoxiaoban;

/**
 * Every field is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant and copies the literal into each class that reads it. A class compiled
 * against one set of values keeps those numbers even if this file later changes, so everything
 * using these IDs must be recompiled together with it. The final modifier only stops subclassing;
 * the class can still be instantiated through its default constructor, though an instance carries
 * no data.
 */
public final class R$layout {
    /**
     * Entry 0, the first layout. The entries run from 0x0000 to 0x00fb with no gaps and rise by
     * one per line, and the names appear in ascending character-code order, so a name's entry
     * index equals its position in this list counted from zero.
     */
    public static final int abilitytest = 0x7f030000;
    public static final int abilitytest_explain = 0x7f030001;
    public static final int actionbar = 0x7f030002;
    public static final int actionbar_item = 0x7f030003;
    public static final int activity_attractnew_repel = 0x7f030004;
    public static final int activity_discover = 0x7f030005;
    public static final int activity_finish_tellstory = 0x7f030006;
    public static final int activity_index = 0x7f030007;
    public static final int activity_main = 0x7f030008;
    public static final int activity_myvoice = 0x7f030009;
    /**
     * Worked decode of 0x7f03000a: shifting right by 24 gives 0x7f, shifting right by 16 and
     * masking with 0xff gives 0x03, and masking with 0xffff gives 10, the eleventh name, which
     * matches its place after the ten constants above.
     */
    public static final int activity_navigation_drawer_empty = 0x7f03000a;
    public static final int activity_recentplay = 0x7f03000b;
    /**
     * This name also appears in R$menu with the value 0x7f0e0001, as do device_property_layout,
     * narrate_layout and scan_result_layout. The two constants are different numbers because the
     * type byte differs, but both are plain int, so the compiler will not flag a menu ID passed
     * where a layout ID is expected; the qualifying class name at each use is what selects the
     * right one.
     */
    public static final int activity_soft_string_pendulum_view = 0x7f03000c;
    public static final int activity_splash = 0x7f03000d;
    public static final int activity_testresult = 0x7f03000e;
    public static final int activity_tutorial = 0x7f03000f;
    /**
     * Counting continues in hexadecimal: 0x7f03000f above is entry 15 and this one, 0x7f030010, is
     * entry 16, the seventeenth name. Reading the low digits as decimal would misplace every entry
     * from here on.
     */
    public static final int ad_list_item = 0x7f030010;
    public static final int alert_dialog_menu_layout = 0x7f030011;
    public static final int alert_dialog_menu_list_layout = 0x7f030012;
    public static final int alert_dialog_menu_list_layout_cancel = 0x7f030013;
    public static final int alert_dialog_menu_list_layout_special = 0x7f030014;
    public static final int alert_dialog_menu_list_layout_title = 0x7f030015;
    public static final int answeritem = 0x7f030016;
    public static final int baby_plan = 0x7f030017;
    public static final int babyradio_item = 0x7f030018;
    public static final int bindsuccess_ontbtndialog = 0x7f030019;
    public static final int book_item = 0x7f03001a;
    public static final int cartoonlist_gridview_item = 0x7f03001b;
    public static final int cartoonlist_item = 0x7f03001c;
    public static final int cell = 0x7f03001d;
    public static final int channel_list_item = 0x7f03001e;
    public static final int choice = 0x7f03001f;
    public static final int choice_item = 0x7f030020;
    public static final int class_list_item = 0x7f030021;
    public static final int commlistitem = 0x7f030022;
    public static final int complete_download_layout = 0x7f030023;
    /**
     * Ordering compares names character by character: complete_download_layout (0x23) comes before
     * complex1 (0x24) because at the first difference 't' sorts below 'x', and connect_wifi_layout
     * follows at 0x25.
     */
    public static final int complex1 = 0x7f030024;
    public static final int connect_wifi_layout = 0x7f030025;
    public static final int control_buttons_layout = 0x7f030026;
    public static final int custom_dialog_layout = 0x7f030027;
    public static final int custom_edit_dialog = 0x7f030028;
    public static final int custom_homedialog_layout = 0x7f030029;
    public static final int custom_markingdialog_layout = 0x7f03002a;
    public static final int custom_progress_hint_popup = 0x7f03002b;
    public static final int custom_signin_dialog_layout = 0x7f03002c;
    public static final int detail_dialog = 0x7f03002d;
    /**
     * Second of the names shared with R$menu; the menu constant of this name is 0x7f0e0006, not
     * this 0x7f03002e.
     */
    public static final int device_property_layout = 0x7f03002e;
    public static final int dialog = 0x7f03002f;
    public static final int dialog_loading = 0x7f030030;
    public static final int drawer_list_item = 0x7f030031;
    public static final int edit_imageview = 0x7f030032;
    public static final int edit_item1 = 0x7f030033;
    public static final int failsubmitdialog = 0x7f030034;
    public static final int favorite_fragment_layout = 0x7f030035;
    public static final int favorite_layout = 0x7f030036;
    public static final int focus_follower_item = 0x7f030037;
    public static final int formcommonlist = 0x7f030038;
    public static final int frequently_used_words_layout = 0x7f030039;
    public static final int gallery = 0x7f03003a;
    public static final int gallery_item = 0x7f03003b;
    public static final int gatt_services_characteristics = 0x7f03003c;
    public static final int get_lost_password_layout = 0x7f03003d;
    /**
     * A name that is a prefix of another sorts first, so girdviewitem takes 0x3e and girdviewitem1
     * takes the next entry, 0x3f.
     */
    public static final int girdviewitem = 0x7f03003e;
    public static final int girdviewitem1 = 0x7f03003f;
    public static final int head_title = 0x7f030040;
    public static final int header = 0x7f030041;
    public static final int horizontallist_item = 0x7f030042;
    public static final int horizontallist_item_2 = 0x7f030043;
    public static final int hotitem = 0x7f030044;
    public static final int illustrate_girdviewitem = 0x7f030045;
    public static final int illustratedstory = 0x7f030046;
    public static final int illustsotryitem = 0x7f030047;
    public static final int image_detail_fragment = 0x7f030048;
    public static final int image_detail_pager = 0x7f030049;
    public static final int image_selector = 0x7f03004a;
    public static final int input_activation_layout = 0x7f03004b;
    public static final int item_grid_text = 0x7f03004c;
    public static final int item_labelcloud = 0x7f03004d;
    public static final int item_normalstory = 0x7f03004e;
    public static final int le_xiao_bao_forum_layout = 0x7f03004f;
    public static final int listhead = 0x7f030050;
    public static final int listitem_download = 0x7f030051;
    public static final int listitem_favorite = 0x7f030052;
    public static final int listitem_playlist = 0x7f030053;
    public static final int listitem_recording = 0x7f030054;
    public static final int listkeyitem = 0x7f030055;
    public static final int listview_footer = 0x7f030056;
    public static final int listview_item = 0x7f030057;
    public static final int live_video_layout = 0x7f030058;
    public static final int load_more = 0x7f030059;
    public static final int loading_head_text = 0x7f03005a;
    public static final int loading_item = 0x7f03005b;
    public static final int login_layout = 0x7f03005c;
    public static final int lyric_line = 0x7f03005d;
    public static final int media_play_view = 0x7f03005e;
    public static final int mediacontroller = 0x7f03005f;
    public static final int membership_packages_introduction_layout = 0x7f030060;
    public static final int messagedetails = 0x7f030061;
    public static final int messageitem = 0x7f030062;
    /**
     * The mm_ names sit in one contiguous run from 0x63 to 0x76 because they share a prefix, and
     * the seventeen mm_preference names inside it span 0x65 to 0x75.
     */
    public static final int mm_activity = 0x7f030063;
    public static final int mm_example_ui = 0x7f030064;
    public static final int mm_preference = 0x7f030065;
    public static final int mm_preference_catalog = 0x7f030066;
    public static final int mm_preference_checkbox = 0x7f030067;
    public static final int mm_preference_child = 0x7f030068;
    public static final int mm_preference_content_choice = 0x7f030069;
    public static final int mm_preference_content_domainmail = 0x7f03006a;
    public static final int mm_preference_content_domainmaillist = 0x7f03006b;
    public static final int mm_preference_content_keyvalue = 0x7f03006c;
    public static final int mm_preference_dialog_edittext = 0x7f03006d;
    public static final int mm_preference_image = 0x7f03006e;
    public static final int mm_preference_info = 0x7f03006f;
    public static final int mm_preference_list_content = 0x7f030070;
    public static final int mm_preference_null = 0x7f030071;
    public static final int mm_preference_screen = 0x7f030072;
    public static final int mm_preference_self_vuser = 0x7f030073;
    public static final int mm_preference_submenu = 0x7f030074;
    public static final int mm_preference_widget_empty = 0x7f030075;
    public static final int mm_title = 0x7f030076;
    public static final int month = 0x7f030077;
    public static final int my_downloaded_layout = 0x7f030078;
    public static final int my_favorite_layout = 0x7f030079;
    public static final int my_playlist_layout = 0x7f03007a;
    /**
     * The underscore (character code 0x5f) sorts below every lowercase letter, so the three my_
     * names at 0x78 to 0x7a come before mylovelist at 0x7b, and mylovelist precedes mylovestory
     * because 'l' sorts below 's'.
     */
    public static final int mylovelist = 0x7f03007b;
    public static final int mylovestory = 0x7f03007c;
    public static final int mymessage = 0x7f03007d;
    public static final int myvoice_item_layout = 0x7f03007e;
    /**
     * Third name shared with R$menu, whose constant of this name is 0x7f0e0009.
     */
    public static final int narrate_layout = 0x7f03007f;
    public static final int new_finder_layout = 0x7f030080;
    public static final int normal_question = 0x7f030081;
    public static final int normal_question_item = 0x7f030082;
    public static final int normalstorydetails = 0x7f030083;
    public static final int notification = 0x7f030084;
    public static final int ontbtndialog_layout = 0x7f030085;
    public static final int order_details_layout = 0x7f030086;
    public static final int pagelayout3 = 0x7f030087;
    public static final int pagelayout4 = 0x7f030088;
    public static final int pay = 0x7f030089;
    public static final int pay_result = 0x7f03008a;
    public static final int personal_information_layout2 = 0x7f03008b;
    public static final int playback_recent_item = 0x7f03008c;
    public static final int popuwindow = 0x7f03008d;
    public static final int post_topic_comment_layout = 0x7f03008e;
    public static final int preview_gridview = 0x7f03008f;
    public static final int privatechannel = 0x7f030090;
    public static final int privatechannelitem = 0x7f030091;
    public static final int privatestaory_item = 0x7f030092;
    public static final int privatestory = 0x7f030093;
    public static final int profile_layout = 0x7f030094;
    public static final int progress_hint_popup = 0x7f030095;
    public static final int pull_to_refresh_header = 0x7f030096;
    /**
     * The same underscore rule puts purchase_record_item (0x97) ahead of purchase_records_layout
     * (0x98): after the shared text, '_' sorts below 's'.
     */
    public static final int purchase_record_item = 0x7f030097;
    public static final int purchase_records_layout = 0x7f030098;
    public static final int push_image_layout = 0x7f030099;
    public static final int pushsuccessdialog = 0x7f03009a;
    public static final int radio_station_layout = 0x7f03009b;
    public static final int radiodetail_layout = 0x7f03009c;
    public static final int radiotomorelist_layout = 0x7f03009d;
    public static final int ranking_item_layout = 0x7f03009e;
    public static final int recent_playbacklist_item = 0x7f03009f;
    public static final int record_finish = 0x7f0300a0;
    public static final int recording = 0x7f0300a1;
    public static final int refresh_head = 0x7f0300a2;
    public static final int refresh_item = 0x7f0300a3;
    public static final int register_layout = 0x7f0300a4;
    public static final int render_type_default = 0x7f0300a5;
    public static final int render_type_text = 0x7f0300a6;
    /**
     * The seven row_received_ layouts occupy 0xa7 to 0xad and the seven row_sent_ layouts occupy
     * 0xae to 0xb4 with the same suffixes in the same order, so each sent ID is its received
     * counterpart plus 7; for example row_received_voice 0x7f0300ac plus 7 gives row_sent_voice
     * 0x7f0300b3. That offset holds only for the values as they stand here.
     */
    public static final int row_received_file = 0x7f0300a7;
    public static final int row_received_location = 0x7f0300a8;
    public static final int row_received_message = 0x7f0300a9;
    public static final int row_received_picture = 0x7f0300aa;
    public static final int row_received_video = 0x7f0300ab;
    public static final int row_received_voice = 0x7f0300ac;
    public static final int row_received_voice_call = 0x7f0300ad;
    public static final int row_sent_file = 0x7f0300ae;
    public static final int row_sent_location = 0x7f0300af;
    public static final int row_sent_message = 0x7f0300b0;
    public static final int row_sent_picture = 0x7f0300b1;
    public static final int row_sent_video = 0x7f0300b2;
    public static final int row_sent_voice = 0x7f0300b3;
    public static final int row_sent_voice_call = 0x7f0300b4;
    public static final int rtu_item = 0x7f0300b5;
    public static final int scan_layout = 0x7f0300b6;
    /**
     * Fourth name shared with R$menu, where the constant of this name is 0x7f0e000a.
     */
    public static final int scan_result_layout = 0x7f0300b7;
    public static final int search = 0x7f0300b8;
    public static final int security_image = 0x7f0300b9;
    public static final int selaudio_item = 0x7f0300ba;
    public static final int send_to_wx = 0x7f0300bb;
    public static final int sendrequest_dialog = 0x7f0300bc;
    public static final int setting_about_layout = 0x7f0300bd;
    public static final int setting_clearcache_layout = 0x7f0300be;
    public static final int setting_customerservice_layout = 0x7f0300bf;
    public static final int setting_feedback_layout = 0x7f0300c0;
    public static final int setting_layout = 0x7f0300c1;
    public static final int share_selector = 0x7f0300c2;
    public static final int shareitemdetail = 0x7f0300c3;
    public static final int sharerank = 0x7f0300c4;
    public static final int show_from_wx = 0x7f0300c5;
    public static final int simperlist = 0x7f0300c6;
    public static final int slider_layout = 0x7f0300c7;
    public static final int slider_webview = 0x7f0300c8;
    public static final int social_chat_admin_item = 0x7f0300c9;
    public static final int speak_for_u = 0x7f0300ca;
    public static final int speak_history_list_item = 0x7f0300cb;
    public static final int stick_header = 0x7f0300cc;
    public static final int story_dub_layout = 0x7f0300cd;
    public static final int story_item = 0x7f0300ce;
    public static final int story_listitem = 0x7f0300cf;
    public static final int story_number_listitem = 0x7f0300d0;
    public static final int story_search_item = 0x7f0300d1;
    public static final int story_tomore_listitem = 0x7f0300d2;
    public static final int storydetail_layout = 0x7f0300d3;
    public static final int storylistfragment_layout = 0x7f0300d4;
    public static final int storysearch_layout = 0x7f0300d5;
    public static final int storytomorelist_layout = 0x7f0300d6;
    public static final int successdialog = 0x7f0300d7;
    public static final int suittomorelist_layout = 0x7f0300d8;
    public static final int tab_tell_story_item = 0x7f0300d9;
    public static final int tab_tellstory_fragment = 0x7f0300da;
    public static final int task_item = 0x7f0300db;
    /**
     * tb_munion_aditem (0xdc) and tb_munion_adview (0xdd) come before tba (0xde) because after
     * 'tb' the underscore sorts below 'a'.
     */
    public static final int tb_munion_aditem = 0x7f0300dc;
    public static final int tb_munion_adview = 0x7f0300dd;
    public static final int tba = 0x7f0300de;
    public static final int tell_story_listitem = 0x7f0300df;
    public static final int tell_stroy_layout = 0x7f0300e0;
    public static final int telltomorelist_layout = 0x7f0300e1;
    public static final int test_list_item_layout = 0x7f0300e2;
    public static final int test_specification_layout = 0x7f0300e3;
    public static final int text_category_item = 0x7f0300e4;
    public static final int time_dialog2 = 0x7f0300e5;
    public static final int tittle_layout = 0x7f0300e6;
    public static final int umeng_common_download_notification = 0x7f0300e7;
    public static final int umeng_update_dialog = 0x7f0300e8;
    public static final int uncomplete_download_layout = 0x7f0300e9;
    public static final int unfinishdialog = 0x7f0300ea;
    public static final int unsubmitdialog = 0x7f0300eb;
    public static final int update_dialog = 0x7f0300ec;
    public static final int video_record_layout = 0x7f0300ed;
    public static final int videoview = 0x7f0300ee;
    public static final int view_cardpane = 0x7f0300ef;
    public static final int view_elasticdownload = 0x7f0300f0;
    public static final int view_gridview = 0x7f0300f1;
    public static final int view_list_no_connect = 0x7f0300f2;
    public static final int webalert = 0x7f0300f3;
    public static final int week = 0x7f0300f4;
    public static final int welcome_page_layout = 0x7f0300f5;
    public static final int widget_input_comment = 0x7f0300f6;
    public static final int wifi_hostspot_listitem = 0x7f0300f7;
    public static final int wifi_hotspot_list_layout = 0x7f0300f8;
    public static final int writecommentdialog = 0x7f0300f9;
    public static final int year_month_day_picker_view = 0x7f0300fa;
    /**
     * Last entry, 0xfb or 251, so this class holds 252 layout constants. Any value from 0x7f030000
     * to 0x7f0300fb names one of them, and no value outside that range does.
     */
    public static final int zbar_scan_layout = 0x7f0300fb;
}
