/*
 * Declares 1017 named int constants and nothing else: no methods, no instance fields and no
 * mutable state. Values run from 2131427328 (auto_focus) to 2131428344 (menu_settings). Names that
 * belong together, such as the weekday or media-controller entries, usually get neighbouring
 * values, but the order of declaration does not follow the order of values. Every field is a
 * static final int set from a literal, so Java treats each one as a compile-time constant: code
 * that names it has the number copied in when that code is compiled, and may use it as a switch
 * case label. A value changed here therefore reaches other classes only once they are recompiled,
 * and no constant should be derived from another by arithmetic.
 */
package com.letv.xiaoxiaoban;

/**
 * Being final, the class cannot be extended. Every member is static, so there is no per-instance
 * data. No constructor is declared, so Java supplies a public no-argument one, yet an instance
 * would reach nothing beyond what the class name already reaches.
 */
public final class R$id
{
  /**
   * Accordion through ZoomOutSlide form a run of sixteen consecutive values, 2131427348 to
   * 2131427363, in alphabetical order of their names. Accordion is 2131427348,
   * Background2Foreground 2131427349 and CubeIn 2131427350, up to ZoomOut 2131427362 and
   * ZoomOutSlide 2131427363. Other fields are declared between them here, so the run is visible
   * only by value, not by position.
   */
  public static final int Accordion = 2131427348;
  public static final int Background2Foreground = 2131427349;
  public static final int CubeIn = 2131427350;
  public static final int Default = 2131427351;
  public static final int DepthPage = 2131427352;
  public static final int Fade = 2131427353;
  /**
   * FILL at 2131427364 and STROKE at 2131427365 directly continue the Accordion-to-ZoomOutSlide
   * run, and oval 2131427366 and rect 2131427367 follow them. These four share one contiguous
   * stretch of values even though their declarations are spread far apart in this list.
   */
  public static final int FILL = 2131427364;
  /**
   * FavorAppIcon (2131427588) sits between image_rest_info 2131427586, iv_channelicon 2131427587
   * and screenshot 2131427589. This shows that numeric neighbours need not share a name prefix, so
   * the value of one field says nothing reliable about which field lies one above or below it.
   */
  public static final int FavorAppIcon = 2131427588;
  public static final int FlipHorizontal = 2131427354;
  public static final int FlipPage = 2131427355;
  public static final int Foreground2Background = 2131427356;
  /**
   * ImageView01 at 2131427708 and RelativeLayout01 at 2131427706 bracket input_newpassword at
   * 2131427707, and btn_submit_ok follows at 2131427709. ImageView01 is a separate field from
   * imageView at 2131427710, which differs in both case and suffix. Java identifiers are
   * case-sensitive, so the two cannot stand in for each other.
   */
  public static final int ImageView01 = 2131427708;
  /**
   * The five My fields take odd values from 2131427969 to 2131427977: Myvoice 2131427969, Mylove
   * 2131427971, Mymessage 2131427973, Mytopic 2131427975 and MyDownloaded 2131427977. Each is
   * followed one higher by an image field: py_img 2131427970, wdxh_img 2131427972, wdxx_img
   * 2131427974, topic_img 2131427976 and download_img 2131427978.
   */
  public static final int MyDownloaded = 2131427977;
  public static final int Mylove = 2131427971;
  public static final int Mymessage = 2131427973;
  public static final int Mytopic = 2131427975;
  public static final int Myvoice = 2131427969;
  public static final int RelativeLayout01 = 2131427706;
  public static final int RotateDown = 2131427357;
  public static final int RotateUp = 2131427358;
  public static final int STROKE = 2131427365;
  public static final int Stack = 2131427359;
  public static final int Tablet = 2131427360;
  public static final int ZoomIn = 2131427361;
  public static final int ZoomOut = 2131427362;
  public static final int ZoomOutSlide = 2131427363;
  /**
   * actionbar1 (2131427523) is numerically apart from the actionbar_ group, which spans 2131427433
   * to 2131427441. Despite the shared prefix, it is not one of that group's consecutive entries.
   */
  public static final int actionbar1 = 2131427523;
  /**
   * actionbar_actions is listed first but has 2131427438, while actionbar_home, listed after it,
   * has the lower 2131427433. The group continues with actionbar_home_logo 2131427434,
   * actionbar_home_bg 2131427435, actionbar_home_btn 2131427436, actionbar_home_is_back
   * 2131427437, actionbar_progress 2131427439, actionbar_title 2131427440 and actionbar_item
   * 2131427441, with root_layout right after at 2131427442.
   */
  public static final int actionbar_actions = 2131427438;
  public static final int actionbar_home = 2131427433;
  public static final int actionbar_home_bg = 2131427435;
  public static final int actionbar_home_btn = 2131427436;
  public static final int actionbar_home_is_back = 2131427437;
  public static final int actionbar_home_logo = 2131427434;
  public static final int actionbar_item = 2131427441;
  public static final int actionbar_progress = 2131427439;
  public static final int actionbar_title = 2131427440;
  /**
   * activationStateTextView (2131427657) lies in a dense block from deviceLinearLayout 2131427633
   * to shutdownTxt 2131427661. That block also holds macIdTextView 2131427634, battery_indicator
   * 2131427635, storage_indicator 2131427637, the vol_down, volume_seek and vol_up trio at
   * 2131427642 to 2131427644, and the projector, Wi-Fi, upgrade, recovery and activation rows up
   * to 2131427660.
   */
  public static final int activationStateTextView = 2131427657;
  public static final int activatioinStateRelativeLayout = 2131427655;
  /**
   * ad_image (2131428276) sits beside promoter_frame 2131428277, progress_frame 2131428278 and
   * status_msg 2131428279. It is a separate field from img_ad at 2131427549, which uses the same
   * words in reverse order.
   */
  public static final int ad_image = 2131428276;
  public static final int add = 2131427374;
  public static final int addlist = 2131428231;
  public static final int age_layout = 2131427429;
  /**
   * The age_range_ fields mirror the scenery_ fields with an offset of seven. For example,
   * scenery_layout 2131428009 plus 7 gives age_range_layout 2131428016, and scenery_img 2131428011
   * plus 7 gives age_range_img 2131428018. The same holds for the left, tv, right, first and
   * second entries. The offset is only an observed pattern; nothing in the class guarantees it.
   */
  public static final int age_range_first_layout = 2131428021;
  public static final int age_range_img = 2131428018;
  public static final int age_range_layout = 2131428016;
  public static final int age_range_left_layout = 2131428017;
  public static final int age_range_right_layout = 2131428020;
  public static final int age_range_second_layout = 2131428022;
  public static final int age_range_tv = 2131428019;
  /**
   * appay_btn (2131427918) is one above appay_pre_btn (2131427917). Both sit in a payment-related
   * block from order_detail_layout 2131427903 to editText_prepay_id 2131427919, which also holds
   * unifiedorder_btn 2131427916.
   */
  public static final int appay_btn = 2131427918;
  public static final int appay_pre_btn = 2131427917;
  /**
   * The three appellations_ fields are not contiguous: appellations_tv is 2131427937,
   * appellations_spinner 2131427938 and appellations_textview 2131427945. tv_ch, babyImageView,
   * edittext_babyname, textview_birth, parentImageView and parent_nickname_edit fill 2131427939 to
   * 2131427944 between them.
   */
  public static final int appellations_spinner = 2131427938;
  public static final int appellations_textview = 2131427945;
  public static final int appellations_tv = 2131427937;
  public static final int apply_btn = 2131428233;
  public static final int arrow = 2131427989;
  /**
   * authcode_et (2131428129) is declared before authcode_change_btn but is one higher, since
   * authcode_change_btn is 2131428128. authcode_iv at 2131428126 is lower than both, with
   * refresh_mini_pb at 2131428127 between. editbox 2131428125 and cancel 2131428124 sit just
   * below.
   */
  public static final int authcode_et = 2131428129;
  public static final int authcode_change_btn = 2131428128;
  public static final int authcode_iv = 2131428126;
  /**
   * auto_focus holds the lowest value in the class, 2131427328. decode, decode_failed,
   * decode_succeeded, encode_failed, encode_succeeded, launch_product_query, quit,
   * restart_preview, return_scan_result and the two search_book_contents fields fill 2131427329
   * through 2131427339 in that order, so these twelve names occupy the bottom of the range
   * together.
   */
  public static final int auto_focus = 2131427328;
  public static final int avatar = 2131427808;
  /**
   * babyImageView (2131427940) is not part of the baby_ run, which starts at baby_avatar
   * 2131427921 and continues through img_baby_avtar 2131427922, baby_info_layout 2131427923,
   * edit_baby_nickname 2131427924 and tv_baby_birth 2131427925. The girl and boy fields follow at
   * 2131427926 to 2131427931, and the parent fields at 2131427932 to 2131427936.
   */
  public static final int babyImageView = 2131427940;
  public static final int baby_avatar = 2131427921;
  public static final int baby_info_layout = 2131427923;
  public static final int baby_radiogridview = 2131428032;
  public static final int baby_story_machine = 2131427885;
  /**
   * back (2131427452), backbtn (2131428052) and backs (2131427847) are three unrelated values
   * despite similar names. img_back 2131427424, imgbtn_back 2131427554, play_back 2131428212 and
   * tittle_back_btn 2131428287 are further distinct fields, so picking the intended one needs the
   * exact identifier.
   */
  public static final int back = 2131427452;
  public static final int backbtn = 2131428052;
  public static final int backs = 2131427847;
  public static final int bas = 2131428055;
  public static final int battery_indicator = 2131427635;
  public static final int beacon = 2131427873;
  public static final int bealyt = 2131427872;
  public static final int begintest_btn = 2131427428;
  /**
   * bevel is 2131427383 and miter is 2131427384. They follow butt 2131427380, round 2131427381 and
   * square 2131427382 without a gap, so these five names form one consecutive stretch.
   */
  public static final int bevel = 2131427383;
  public static final int bg = 2131427569;
  public static final int bg_top = 2131427568;
  public static final int bindOtherDeviceRelativeLayout = 2131427654;
  /**
   * black, bold, condensed, italic, light, medium and thin take the seven consecutive values
   * 2131427411 to 2131427417 in alphabetical order. They follow primaryMenu 2131427409 and
   * secondaryMenu 2131427410.
   */
  public static final int black = 2131427411;
  public static final int bold = 2131427412;
  public static final int book_topleft_icon_imageview = 2131427576;
  public static final int bottomButtons = 2131427857;
  public static final int bottomButtonsOfFavorite = 2131427859;
  public static final int bottom_gridview = 2131428023;
  public static final int bottom_hs = 2131428194;
  public static final int bottom_layout = 2131427788;
  public static final int bottomlyt = 2131427519;
  public static final int boylyt = 2131427929;
  public static final int boypic = 2131427930;
  /**
   * btnGalleryOk (2131427686) belongs to the gallery block gridGallery 2131427683, imgNoMedia
   * 2131427684, llBottomContainer 2131427685, frmQueue 2131427687, imgQueue 2131427688,
   * imgQueueMultiSelected 2131427689 and imgQueueDelete 2131427690. btnGalleryPick,
   * btnGalleryPickMul and btnGalleryPush instead sit far higher, at 2131428004 to 2131428006.
   */
  public static final int btnGalleryOk = 2131427686;
  public static final int btnGalleryPick = 2131428005;
  public static final int btnGalleryPickMul = 2131428006;
  public static final int btnGalleryPush = 2131428004;
  /**
   * The month navigation fields interleave with their containers: imgbtn_back 2131427554,
   * rela_btnPreMonth 2131427555, tvCurrentMonth 2131427556, btnPreMonth 2131427557,
   * rela_btnNextMonth 2131427558 and btnNextMonth 2131427559. Each button therefore sits at a
   * different value from the relative layout named after it.
   */
  public static final int btnNextMonth = 2131427559;
  public static final int btnPreMonth = 2131427557;
  public static final int btn_action = 2131428333;
  public static final int btn_beginclass = 2131427476;
  public static final int btn_cancel = 2131427728;
  public static final int btn_customclass = 2131427466;
  public static final int btn_customservice = 2131428163;
  public static final int btn_faq = 2131428158;
  /**
   * btn_next (2131427423), btn_next_step (2131428076) and nextbtn (2131427497) are three distinct
   * values. Similarly btn_previous is 2131428027 while prebtn is 2131427496, so matching the
   * identifier exactly decides which value a reference gets.
   */
  public static final int btn_next = 2131427423;
  public static final int btn_next_step = 2131428076;
  /**
   * btn_pick_photo 2131427726, btn_take_photo 2131427727 and btn_cancel 2131427728 follow
   * pop_layout 2131427725. crop_prepare_imageview comes next at 2131427729, so these five names
   * occupy one consecutive stretch.
   */
  public static final int btn_pick_photo = 2131427726;
  public static final int btn_play_mode = 2131428246;
  /**
   * btn_play_pause (2131428026) sits in a block that runs radio_img 2131428024, layout_musicview
   * 2131428025, btn_previous 2131428027, tv_playcount 2131428028, tv_author 2131428029, radio_abs
   * 2131428030 and tv_radio_abs 2131428031.
   */
  public static final int btn_play_pause = 2131428026;
  public static final int btn_previous = 2131428027;
  public static final int btn_push = 2131427460;
  public static final int btn_submit_ok = 2131427709;
  public static final int btn_take_photo = 2131427727;
  public static final int btn_upright = 2131427850;
  public static final int butt = 2131427380;
  /**
   * The numbered buttons interleave with the package text fields: packages_layout 2131427814,
   * first_layout 2131427815, package1_textview 2131427816 and button1 2131427817, then
   * package2_textview 2131427818 and button2 2131427819. After that come third_layout 2131427820,
   * package3_textview 2131427821, button3 2131427822, fourth_layout 2131427823, package4_textview
   * 2131427824 and button4 2131427825. Consecutive buttons differ by 2 or 3, not a fixed step.
   */
  public static final int button1 = 2131427817;
  public static final int button2 = 2131427819;
  public static final int button3 = 2131427822;
  public static final int button4 = 2131427825;
  public static final int calendar_grid = 2131427846;
  public static final int calendar_imageview = 2131427999;
  /**
   * cameraPreview (2131428341) lies near the top of the range, together with fake_viewfinder
   * 2131428342, input_deviceid 2131428343 and menu_settings 2131428344. menu_settings is the
   * highest value in the class.
   */
  public static final int cameraPreview = 2131428341;
  public static final int cameraScanBackImageView = 2131428115;
  public static final int cancel = 2131428124;
  public static final int captcha = 2131428073;
  public static final int captchaImg = 2131428075;
  public static final int card_layout = 2131427990;
  public static final int cardpane = 2131427427;
  public static final int categoryTextView = 2131427777;
  public static final int category_line = 2131428196;
  public static final int category_tv = 2131428283;
  public static final int catelog_listview = 2131427448;
  public static final int catelog_title_layout = 2131427577;
  public static final int catelog_title_tv = 2131427579;
  public static final int center_layout = 2131428190;
  /**
   * The chat fields form a long consecutive stretch from tv_userid 2131428082 to
   * imageview_resending 2131428113. It includes tv_file_name 2131428085, tv_chatcontent
   * 2131428090, chatting_click_area 2131428096, chatting_content_iv 2131428097,
   * chatting_status_btn 2131428102, iv_voice 2131428104, msg_status 2131428108, tv_ack 2131428109
   * and tv_delivered 2131428110.
   */
  public static final int chatting_click_area = 2131428096;
  public static final int chatting_content_iv = 2131428097;
  public static final int chatting_length_iv = 2131428100;
  public static final int chatting_size_iv = 2131428099;
  public static final int chatting_status_btn = 2131428102;
  public static final int chatting_video_data_area = 2131428098;
  public static final int check = 2131428007;
  public static final int checkBox_task = 2131428273;
  public static final int chooseCheckBox = 2131427765;
  /**
   * circle 2131427400, clamp 2131427401, mirror 2131427402 and repeat 2131427403 are consecutive
   * in alphabetical order. left_bottom, left_top, right_bottom and right_top continue directly
   * from 2131427404 to 2131427407.
   */
  public static final int circle = 2131427400;
  public static final int circlebacks = 2131427495;
  public static final int clamp = 2131427401;
  public static final int classtittle = 2131428216;
  public static final int clear_history_record_textview = 2131428257;
  public static final int click = 2131427946;
  public static final int close = 2131427514;
  public static final int collectionNameTextView = 2131427774;
  /**
   * comment (2131427600), comments (2131428336), commentlist (2131428177) and commentnums
   * (2131428175) are four separate values. A trailing letter in the name changes which number a
   * reference receives.
   */
  public static final int comment = 2131427600;
  public static final int commentlist = 2131428177;
  public static final int commentnums = 2131428175;
  public static final int comments = 2131428336;
  /**
   * completeDownloadedButton 2131427848 and uncompleteDownloadedButton 2131427849 are adjacent,
   * and calendar_grid 2131427846 and backs 2131427847 sit just below them. The adjacency is by
   * value only; the two buttons are declared far apart.
   */
  public static final int completeDownloadedButton = 2131427848;
  public static final int condensed = 2131427413;
  public static final int cong_tv = 2131427623;
  public static final int connect2WifiLayout = 2131427647;
  public static final int connect2WifiRightmostImageView = 2131427648;
  public static final int connect_innerip_layout = 2131428159;
  public static final int connectinnerip_onoff = 2131428160;
  public static final int connection_state = 2131427692;
  public static final int connection_state_tv = 2131427786;
  public static final int container_status_btn = 2131428101;
  public static final int content = 2131427408;
  public static final int content_frame = 2131427484;
  public static final int content_layout = 2131427464;
  public static final int content_list = 2131427550;
  public static final int content_ll = 2131427840;
  public static final int content_views = 2131427518;
  public static final int continue_lasttest = 2131427432;
  public static final int conver_blur_layout = 2131428241;
  public static final int copyrightDemonstractionTextView = 2131428148;
  /**
   * countDownView (2131427640) is one above countDownViewLinearLayout (2131427639).
   * count_down_timer_clock at 2131428320 is unrelated numerically to both.
   */
  public static final int countDownView = 2131427640;
  public static final int countDownViewLinearLayout = 2131427639;
  public static final int countTextView = 2131427769;
  public static final int count_down_timer_clock = 2131428320;
  public static final int cover = 2131427722;
  public static final int cretime = 2131427553;
  public static final int crop_prepare_imageview = 2131427729;
  public static final int currentSoftVersionTextView = 2131428162;
  public static final int currentVersionTextView = 2131427652;
  public static final int custom_channel = 2131427462;
  public static final int custor = 2131427855;
  /**
   * The two daimajia_slider fields are far apart: daimajia_slider_image is 2131428077, just after
   * btn_next_step, while daimajia_slider_viewpager is 2131428178, directly below the default
   * indicator fields.
   */
  public static final int daimajia_slider_image = 2131428077;
  public static final int daimajia_slider_viewpager = 2131428178;
  public static final int data_value = 2131427693;
  public static final int dateTextView = 2131427778;
  public static final int date_layout = 2131427998;
  /**
   * The three date pickers ascend in year, month, day order: yearNumberPicker 2131428337,
   * monthNumberPicker 2131428338, dayNumberPicker 2131428339. This is the reverse of their
   * declaration order here.
   */
  public static final int dayNumberPicker = 2131428339;
  public static final int decode = 2131427329;
  public static final int decode_failed = 2131427330;
  public static final int decode_succeeded = 2131427331;
  /**
   * The six default indicator fields run from 2131428179 to 2131428184 in this order:
   * default_center_bottom_indicator, default_bottom_right_indicator,
   * default_bottom_left_indicator, default_center_top_indicator,
   * default_center_top_right_indicator and default_center_top_left_indicator. Their values
   * therefore do not follow the alphabetical listing.
   */
  public static final int default_bottom_left_indicator = 2131428181;
  public static final int default_bottom_right_indicator = 2131428180;
  public static final int default_center_bottom_indicator = 2131428179;
  public static final int default_center_top_indicator = 2131428182;
  public static final int default_center_top_left_indicator = 2131428184;
  public static final int default_center_top_right_indicator = 2131428183;
  public static final int delete = 2131427520;
  public static final int deleteButton = 2131427615;
  public static final int description = 2131427743;
  public static final int description_layout = 2131428079;
  public static final int detail_layout = 2131427991;
  public static final int detailbtn = 2131427892;
  public static final int detaillyt = 2131427897;
  public static final int deviceLinearLayout = 2131427633;
  /**
   * device_address (2131427691) opens a consecutive block with connection_state 2131427692,
   * data_value 2131427693, ssid_to_send_edittext 2131427694, pwd_to_send_edittext 2131427695,
   * send_btn 2131427696 and gatt_services_list 2131427697.
   */
  public static final int device_address = 2131427691;
  public static final int device_stateview = 2131427446;
  public static final int device_view = 2131428292;
  public static final int diamondimg = 2131427740;
  public static final int divider_line = 2131428197;
  public static final int doubleRipple = 2131427388;
  /**
   * left 2131427370, right 2131427371, down 2131427372 and up 2131427373 are consecutive in that
   * order, which is neither alphabetical nor clockwise. Code should not step through directions by
   * adding one; for example, left plus one gives right.
   */
  public static final int down = 2131427372;
  public static final int download_img = 2131427978;
  public static final int download_progress = 2131427454;
  public static final int downloadprogress = 2131427764;
  /**
   * drawer_layout (2131427479) starts a stretch that continues with drawer_main_content_frame
   * 2131427480, emptylayout 2131427481, reloadRippleView 2131427482, reload 2131427483,
   * content_frame 2131427484, title_layout 2131427485, viewpager 2131427486, radiogroup 2131427487
   * and views 2131427488. radio_1 to radio_4 follow at 2131427489 to 2131427492.
   */
  public static final int drawer_layout = 2131427479;
  public static final int drawer_main_content_frame = 2131427480;
  /**
   * The dub_ fields are split into separate groups: dub_play is 2131428050, dublayout 2131428207,
   * dubimg 2131428208, dub_progress_imageview 2131428210 and dublrc 2131428211.
   * dub_content_scrollview, dub_recommand_story_layout, dub_book_story_layout and
   * dub_story_catalog_listview hold 2131428267 to 2131428270.
   */
  public static final int dub_book_story_layout = 2131428269;
  public static final int dub_content_scrollview = 2131428267;
  public static final int dub_play = 2131428050;
  public static final int dub_progress_imageview = 2131428210;
  public static final int dub_recommand_story_layout = 2131428268;
  public static final int dub_story_catalog_listview = 2131428270;
  public static final int dubimg = 2131428208;
  public static final int dublayout = 2131428207;
  public static final int dublrc = 2131428211;
  /**
   * editText1, editText2 and editText3 are consecutive at 2131427730 to 2131427732, followed by
   * submitRippleView 2131427733 and textView4 2131427734. editText_prepay_id, despite the shared
   * prefix, is far away at 2131427919.
   */
  public static final int editText1 = 2131427730;
  public static final int editText2 = 2131427731;
  public static final int editText3 = 2131427732;
  public static final int editText_prepay_id = 2131427919;
  public static final int edit_baby_nickname = 2131427924;
  public static final int edit_code = 2131428331;
  public static final int edit_imageView = 2131427668;
  public static final int edit_parent_nickname = 2131427936;
  public static final int editbox = 2131428125;
  public static final int editor = 2131427593;
  public static final int editors = 2131428037;
  public static final int edittext_babyname = 2131427941;
  public static final int edittext_container = 2131427839;
  public static final int emptylayout = 2131427481;
  public static final int emptyview = 2131427605;
  public static final int emptyview2 = 2131427915;
  public static final int encode_failed = 2131427332;
  public static final int encode_succeeded = 2131427333;
  public static final int end = 2131428046;
  public static final int endtime = 2131427455;
  public static final int episode = 2131427591;
  public static final int episodeNameTextView = 2131427773;
  public static final int episodeThumbnailView = 2131427759;
  public static final int episodeThumbnailView2 = 2131427760;
  /**
   * exitRelativeLayout 2131427960, exitRippleView 2131427961 and exitImageView 2131427962 are
   * consecutive. They are declared in the opposite order, image first, so the declaration order
   * again differs from value order.
   */
  public static final int exitImageView = 2131427962;
  public static final int exitRelativeLayout = 2131427960;
  public static final int exitRippleView = 2131427961;
  public static final int expired_at_textview = 2131427965;
  public static final int extra_ordinary_layout = 2131428008;
  /**
   * fab_expand_menu_button 2131427340 and fab_label 2131427341 directly follow the
   * search_book_contents pair. map 2131427342, holder 2131427343, fixed 2131427344, follow
   * 2131427345, invisible 2131427346 and visible 2131427347 fill the gap up to Accordion.
   */
  public static final int fab_expand_menu_button = 2131427340;
  public static final int fab_label = 2131427341;
  public static final int fake_viewfinder = 2131428342;
  public static final int favoriteDescriptiponTextView = 2131427860;
  public static final int favorite_lv = 2131427670;
  public static final int feedbackEditText = 2131428153;
  public static final int find_password = 2131427800;
  public static final int finish = 2131428062;
  /**
   * firstDomainMail 2131427834, secondDomainMail 2131427835 and thirdDomainMail 2131427836 are
   * consecutive and follow group at 2131427833. Here, unlike the numbered buttons, the ordinal
   * names do step by exactly one.
   */
  public static final int firstDomainMail = 2131427834;
  public static final int first_layout = 2131427815;
  public static final int fixed = 2131427344;
  public static final int floatType = 2131427385;
  public static final int float_window_checkbox = 2131428154;
  public static final int folded = 2131427511;
  public static final int follow = 2131427345;
  /**
   * foot_view_layout 2131428325, footer_loading 2131428326, footview_text 2131428327 and
   * footview_button 2131428328 are consecutive. The name prefixes differ in spelling, so each must
   * be referenced exactly as declared.
   */
  public static final int foot_view_layout = 2131428325;
  public static final int footer_loading = 2131428326;
  public static final int footview_button = 2131428328;
  public static final int footview_text = 2131428327;
  public static final int forage = 2131427899;
  public static final int formcustomspinner_list = 2131427680;
  public static final int forward = 2131427499;
  public static final int fourth_layout = 2131427823;
  public static final int frameLayout2 = 2131427956;
  public static final int frame_view = 2131428223;
  public static final int framelayout_parent = 2131427565;
  /**
   * The seven weekday fields take consecutive values in alphabetical, not calendar, order: friday
   * 2131427391, monday 2131427392, saturday 2131427393, sunday 2131427394, thursday 2131427395,
   * tuesday 2131427396 and wednesday 2131427397. So monday plus one gives saturday, not tuesday,
   * and any day mapping must name each constant.
   */
  public static final int friday = 2131427391;
  public static final int frmQueue = 2131427687;
  public static final int front = 2131427771;
  public static final int fullscreen_img = 2131427790;
  public static final int fuw_record_view = 2131427682;
  public static final int gap_view = 2131427533;
  public static final int gap_view2 = 2131427539;
  public static final int gatt_services_list = 2131427697;
  public static final int get_captcha = 2131428072;
  public static final int get_token = 2131428140;
  public static final int get_token_scope_et = 2131428139;
  public static final int get_verify_code = 2131427702;
  public static final int girllyt = 2131427926;
  public static final int girlpic = 2131427927;
  /**
   * gridGallery (2131427683) is unrelated numerically to gridview at 2131427953 and to
   * calendar_grid at 2131427846. It follows root_scroll 2131427681 and fuw_record_view 2131427682.
   */
  public static final int gridGallery = 2131427683;
  public static final int gridview = 2131427953;
  public static final int group = 2131427833;
  public static final int h_indicator = 2131427583;
  public static final int h_layout = 2131427582;
  public static final int h_scrollview = 2131427538;
  public static final int h_slayout = 2131427717;
  public static final int head = 2131427444;
  public static final int head_contentLayout = 2131427753;
  /**
   * The pull-to-refresh header fields are consecutive from head_view 2131428064 through pull_icon
   * 2131428065, refreshing_icon 2131428066, state_tv 2131428067, state_iv 2131428068 and
   * layout_refresh_item 2131428069. refresh_hint 2131428070 and refresh_time 2131428071 follow,
   * and refreshing at 2131427986 lies far away from them.
   */
  public static final int head_view = 2131428064;
  public static final int headicon = 2131427468;
  public static final int headimage = 2131428036;
  public static final int headpic = 2131427598;
  public static final int help_view = 2131428243;
  public static final int hexagonProgress2 = 2131427531;
  public static final int history_record_listview = 2131428189;
  public static final int history_record_view = 2131428259;
  public static final int holder = 2131427343;
  public static final int home_face_img = 2131427957;
  public static final int home_top_background = 2131427528;
  public static final int horizontal_line_view = 2131428219;
  public static final int icon = 2131427494;
  public static final int icon_img = 2131427578;
  public static final int icon_preference_imageview = 2131427837;
  public static final int image = 2131427723;
  public static final int imageView = 2131427710;
  public static final int imageView1 = 2131427752;
  public static final int imageView3 = 2131427982;
  public static final int image_close = 2131427669;
  public static final int image_divider = 2131428332;
  public static final int image_iv = 2131427838;
  public static final int image_relativelayout = 2131427881;
  public static final int image_rest_info = 2131427586;
  public static final int imageview_resending = 2131428113;
  public static final int ime_img = 2131428192;
  public static final int img = 2131427567;
  public static final int imgNoMedia = 2131427684;
  public static final int imgQueue = 2131427688;
  public static final int imgQueueDelete = 2131427690;
  public static final int imgQueueMultiSelected = 2131427689;
  /**
   * imgSinglePick (2131428003) follows viewSwitcher 2131428002 and precedes btnGalleryPush
   * 2131428004, btnGalleryPick 2131428005, btnGalleryPickMul 2131428006 and check 2131428007.
   */
  public static final int imgSinglePick = 2131428003;
  public static final int img_abouticon = 2131428146;
  public static final int img_ad = 2131427549;
  public static final int img_baby_avtar = 2131427922;
  public static final int img_back = 2131427424;
  public static final int img_banner_holder = 2131428205;
  public static final int img_bg = 2131427419;
  public static final int img_check = 2131428274;
  public static final int img_cover = 2131428245;
  public static final int img_cover_layout = 2131428244;
  public static final int img_customclass = 2131427545;
  public static final int img_defaultempty = 2131427564;
  public static final int img_defaultfail = 2131427914;
  public static final int img_device = 2131427426;
  public static final int img_diamond = 2131428224;
  public static final int img_djsbg = 2131428053;
  public static final int img_djsnumber = 2131428054;
  public static final int img_exceed_age = 2131427430;
  public static final int img_finish = 2131427458;
  public static final int img_flydisk = 2131427665;
  public static final int img_focus = 2131427676;
  public static final int img_galaxy = 2131427664;
  public static final int img_gohome = 2131427546;
  public static final int img_head = 2131427674;
  public static final int img_headbg = 2131427662;
  public static final int img_helper = 2131427787;
  public static final int img_icon = 2131427736;
  public static final int img_parent_avatar = 2131427933;
  public static final int img_playing_icon = 2131428222;
  public static final int img_pt = 2131428272;
  public static final int img_qiandao = 2131427714;
  public static final int img_recom = 2131427461;
  public static final int img_recustom = 2131427532;
  public static final int img_search = 2131427715;
  public static final int img_search_layout = 2131427445;
  public static final int img_selectlight = 2131428340;
  public static final int img_setting = 2131427984;
  public static final int img_setvolume = 2131428248;
  public static final int img_vip = 2131427958;
  public static final int img_xxbfuwu = 2131428151;
  public static final int img_xxbyuer = 2131428150;
  public static final int imgbtn_back = 2131427554;
  public static final int indicator = 2131427671;
  public static final int info_wv = 2131428329;
  public static final int input = 2131427620;
  public static final int inputActivationCodeRelativeLayout = 2131427660;
  public static final int inputActivationCodeRippleView = 2131428122;
  public static final int input_captcha = 2131428074;
  public static final int input_deviceid = 2131428343;
  public static final int input_newpassword = 2131427707;
  public static final int input_password = 2131427610;
  public static final int input_selection_layout = 2131428191;
  public static final int input_tel = 2131427700;
  public static final int input_verifycode = 2131427704;
  public static final int input_wifiname = 2131427611;
  public static final int inputeActivationButton = 2131428123;
  public static final int insert_image = 2131427947;
  public static final int intType = 2131427386;
  public static final int intermediate_loading_progress = 2131427667;
  public static final int intro_view = 2131428324;
  /**
   * invisible 2131427346 and visible 2131427347 are identifier values. Their numbers bear no
   * relation to any visibility flag, so passing one where a visibility setting is expected would
   * pass 2131427346 or 2131427347 itself.
   */
  public static final int invisible = 2131427346;
  public static final int is_timeline_cb = 2131428130;
  public static final int italic = 2131427414;
  public static final int item_add = 2131427746;
  public static final int item_download = 2131427748;
  public static final int item_layout = 2131427738;
  public static final int item_list = 2131427747;
  public static final int item_love = 2131427749;
  public static final int item_talk = 2131427750;
  public static final int iv_call_icon = 2131428107;
  public static final int iv_channelicon = 2131427587;
  public static final int iv_sendPicture = 2131428092;
  public static final int iv_unread_voice = 2131428106;
  public static final int iv_userhead = 2131428081;
  public static final int iv_voice = 2131428104;
  public static final int jf_img = 2131427967;
  public static final int jf_to_img = 2131427968;
  public static final int jiaobiao_img = 2131427570;
  public static final int jl_img = 2131427980;
  public static final int key = 2131427720;
  public static final int label = 2131427679;
  public static final int label_content = 2131427737;
  public static final int label_view = 2131427534;
  public static final int label_view2 = 2131427540;
  public static final int lastUpdate = 2131427988;
  public static final int launch_product_query = 2131427334;
  public static final int layout = 2131427985;
  public static final int layout_banner = 2131428204;
  public static final int layout_dot = 2131428206;
  public static final int layout_media_play_view = 2131427632;
  public static final int layout_musicview = 2131428025;
  public static final int layout_myview = 2131427678;
  public static final int layout_other = 2131427745;
  public static final int layout_refresh_item = 2131428069;
  public static final int layout_setvolume = 2131428247;
  public static final int layout_task = 2131427562;
  public static final int layout_test = 2131427422;
  public static final int layout_top = 2131427575;
  public static final int layout_type = 2131427852;
  public static final int layout_viewpager = 2131427560;
  public static final int left = 2131427370;
  public static final int left_bottom = 2131427404;
  public static final int left_drawer = 2131427524;
  public static final int left_top = 2131427405;
  public static final int length = 2131427713;
  /**
   * length_long 2131427398 and length_short 2131427399 directly follow wednesday. Plain length is
   * an unrelated field at 2131427713.
   */
  public static final int length_long = 2131427398;
  public static final int length_short = 2131427399;
  public static final int light = 2131427415;
  public static final int lightning = 2131427515;
  public static final int liketimes = 2131427883;
  public static final int line_layout_type = 2131427851;
  public static final int linearLayout1 = 2131427698;
  public static final int listView1 = 2131427858;
  public static final int list_hardware = 2131428152;
  public static final int list_item_more_layout = 2131428234;
  public static final int listview = 2131427894;
  public static final int listview_download = 2131427606;
  public static final int live_video_layout = 2131427783;
  public static final int live_video_surface_view = 2131427784;
  public static final int llBottomContainer = 2131427685;
  public static final int ll_click_area = 2131428095;
  public static final int ll_file_container = 2131428083;
  public static final int ll_loading = 2131428093;
  public static final int ll_location = 2131428111;
  public static final int llayout_defaultempty = 2131427563;
  public static final int loadFull = 2131427779;
  public static final int load_favorite_progress_imageview = 2131427861;
  public static final int loading = 2131427724;
  public static final int loading_bar = 2131428078;
  public static final int loading_content = 2131427666;
  public static final int loading_head_text = 2131427796;
  public static final int loading_icon = 2131427793;
  public static final int loading_item = 2131427799;
  public static final int loading_progress_imageview = 2131428264;
  /**
   * The load-more and login fields run consecutively: loadmore_view 2131427791, pullup_icon
   * 2131427792, loading_icon 2131427793, loadstate_tv 2131427794, loadstate_iv 2131427795,
   * loading_head_text 2131427796, progressBar 2131427797, text_loading 2131427798 and loading_item
   * 2131427799. After them come find_password 2131427800, loginRippleView 2131427801, login
   * 2131427802, registerRippleView 2131427803 and tv_register 2131427804.
   */
  public static final int loadmore_view = 2131427791;
  public static final int loadstate_iv = 2131427795;
  public static final int loadstate_tv = 2131427794;
  public static final int login = 2131427802;
  public static final int loginRippleView = 2131427801;
  public static final int love_or_not_img = 2131428230;
  /**
   * lvHeaderArrowIv 2131427754, lvHeaderProgressBar 2131427755, lvHeaderTipsTv 2131427756 and
   * lvHeaderLastUpdatedTv 2131427757 follow head_contentLayout 2131427753. They are separate from
   * lastUpdate at 2131427988.
   */
  public static final int lvHeaderArrowIv = 2131427754;
  public static final int lvHeaderLastUpdatedTv = 2131427757;
  public static final int lvHeaderProgressBar = 2131427755;
  public static final int lvHeaderTipsTv = 2131427756;
  public static final int lyric_line_text = 2131427805;
  public static final int lyric_pagelabel = 2131428057;
  public static final int lyricshow = 2131428059;
  public static final int mVideoView = 2131428317;
  public static final int macIdTextView = 2131427634;
  public static final int magnify_img = 2131427785;
  public static final int main = 2131427673;
  public static final int map = 2131427342;
  public static final int marking_bg_img = 2131427622;
  public static final int marking_img = 2131428253;
  /**
   * The mediacontroller_ fields are consecutive but not alphabetical: play_pause 2131427809,
   * time_current 2131427810, time_total 2131427811, seekbar 2131427812 and file_name 2131427813.
   * root_play_view 2131427807 and avatar 2131427808 sit just below them.
   */
  public static final int mediacontroller_file_name = 2131427813;
  public static final int mediacontroller_play_pause = 2131427809;
  public static final int mediacontroller_seekbar = 2131427812;
  public static final int mediacontroller_time_current = 2131427810;
  public static final int mediacontroller_time_total = 2131427811;
  public static final int medium = 2131427416;
  public static final int membershipPackageIcon = 2131427964;
  public static final int membershipPackageIntroLinearLayout = 2131427963;
  public static final int menu_settings = 2131428344;
  public static final int message = 2131427573;
  public static final int messageTitle = 2131427618;
  public static final int middleLinearLayout = 2131427767;
  public static final int mini = 2131427368;
  public static final int mirror = 2131427402;
  public static final int miter = 2131427384;
  public static final int mm_body_sv = 2131427832;
  public static final int mm_preference_ll_id = 2131427841;
  /**
   * mm_root_view 2131427830, mm_trans_layer 2131427831 and mm_body_sv 2131427832 are consecutive.
   * mm_preference_ll_id is 2131427841, after icon_preference_imageview 2131427837 through
   * content_ll 2131427840, and text_tv 2131427842 and nav_title 2131427843 follow it.
   */
  public static final int mm_root_view = 2131427830;
  public static final int mm_trans_layer = 2131427831;
  public static final int monday = 2131427392;
  public static final int monthNumberPicker = 2131428338;
  public static final int more = 2131427744;
  public static final int more_img = 2131427580;
  public static final int more_layout = 2131428229;
  public static final int msg_status = 2131428108;
  public static final int multiply = 2131427375;
  public static final int mydevice_layout = 2131428242;
  public static final int myvideo = 2131428209;
  public static final int myvideoview = 2131427525;
  public static final int name = 2131427893;
  public static final int nav_title = 2131427843;
  /**
   * negativeButton (2131427619) sits next to messageTitle 2131427618. positiveButton (2131427574)
   * sits next to message 2131427573 and title 2131427572, so the two buttons come from different
   * value stretches.
   */
  public static final int negativeButton = 2131427619;
  public static final int new_finder_back_ib = 2131427884;
  public static final int new_logo = 2131428217;
  public static final int newsicon = 2131427828;
  public static final int nextbtn = 2131427497;
  public static final int noData = 2131427780;
  public static final int noplay = 2131427513;
  public static final int nopower = 2131427516;
  public static final int normal = 2131427369;
  public static final int normal_question_lstv = 2131427889;
  public static final int number = 2131427739;
  public static final int openVip = 2131427896;
  public static final int openid_et = 2131428131;
  public static final int operation_layout = 2131428314;
  public static final int orderTextView = 2131427772;
  public static final int order_detail_imageview = 2131427904;
  public static final int order_detail_layout = 2131427903;
  public static final int order_means_layout = 2131427909;
  public static final int order_money_imageview = 2131427906;
  public static final int order_no_textview = 2131427997;
  public static final int oval = 2131427366;
  public static final int package1_textview = 2131427816;
  public static final int package2_textview = 2131427818;
  public static final int package3_textview = 2131427821;
  public static final int package4_textview = 2131427824;
  public static final int package_money_textview = 2131427907;
  public static final int package_textview = 2131427905;
  public static final int packages_layout = 2131427814;
  public static final int page_indicator_rg = 2131427548;
  public static final int pager = 2131427672;
  public static final int parentAccountIdTextView = 2131427959;
  public static final int parentImageView = 2131427943;
  public static final int parent_avatar = 2131427932;
  public static final int parent_info = 2131427934;
  public static final int parent_info_layout = 2131427935;
  public static final int parent_nickname_edit = 2131427944;
  public static final int password = 2131427703;
  public static final int passwordImg = 2131427705;
  public static final int pathType = 2131427387;
  public static final int pause = 2131427502;
  public static final int pauseryt = 2131427500;
  public static final int pay_by_weixin_layout = 2131427910;
  public static final int pay_by_zhifubao_layout = 2131427912;
  public static final int pay_means_layout = 2131427908;
  public static final int pb_rv = 2131427902;
  public static final int pb_sending = 2131428084;
  public static final int percentage = 2131428094;
  public static final int photo = 2131427607;
  public static final int placeholder = 2131427526;
  public static final int platstatusryt = 2131427508;
  /**
   * The playback controls run consecutively from circlebacks 2131427495 through prebtn 2131427496,
   * nextbtn 2131427497, rewindbtn 2131427498, forward 2131427499, pauseryt 2131427500, play
   * 2131427501, pause 2131427502, playmode 2131427503, volume 2131427504, volom 2131427505 and
   * seekbar 2131427506. The stretch continues to refresh_view at 2131427517.
   */
  public static final int play = 2131427501;
  public static final int playHistoryLinearLayout = 2131427979;
  public static final int play_back = 2131428212;
  public static final int play_forward = 2131428214;
  public static final int play_state_img = 2131427718;
  public static final int playbackryl = 2131427493;
  public static final int playbar = 2131428048;
  public static final int playbtn = 2131427453;
  public static final int playingimg = 2131427510;
  public static final int playmode = 2131427503;
  public static final int playnumber = 2131428240;
  public static final int plays = 2131427512;
  public static final int playtag = 2131427741;
  public static final int playtimebg = 2131428035;
  public static final int playtimes = 2131427594;
  public static final int pop_layout = 2131427725;
  public static final int popup_layout = 2131427551;
  public static final int popup_text = 2131427552;
  public static final int positiveButton = 2131427574;
  public static final int powerTextView = 2131427636;
  public static final int prebtn = 2131427496;
  public static final int preview_play_btn = 2131428045;
  public static final int preview_rel = 2131428117;
  public static final int preview_video = 2131428043;
  public static final int preview_view = 2131428118;
  /**
   * primaryMenu 2131427409 and secondaryMenu 2131427410 follow content at 2131427408. The three
   * sit between right_top 2131427407 and black 2131427411.
   */
  public static final int primaryMenu = 2131427409;
  public static final int profile_head_img = 2131427983;
  public static final int profile_scrollview = 2131427955;
  public static final int progress1 = 2131427509;
  public static final int progressBar = 2131427797;
  public static final int progress_download_view = 2131428323;
  public static final int progress_frame = 2131428278;
  public static final int progress_in_title = 2131428288;
  public static final int projectorLinearLayout = 2131427645;
  public static final int projector_onoff = 2131427646;
  public static final int promoter_frame = 2131428277;
  public static final int pull_icon = 2131428065;
  public static final int pullup_icon = 2131427792;
  public static final int purchase_record_listview = 2131428001;
  public static final int purchase_time_textview = 2131427994;
  public static final int pushToMachineImageView = 2131427865;
  public static final int pushToMachineRippleView = 2131427864;
  public static final int pushbtn = 2131427954;
  public static final int pushto = 2131428174;
  public static final int pwd_to_send_edittext = 2131427695;
  public static final int py_img = 2131427970;
  public static final int quit = 2131427335;
  public static final int radio1 = 2131427928;
  public static final int radio2 = 2131427931;
  /**
   * radio_1 to radio_4 are consecutive at 2131427489 to 2131427492 and step by one. radio1
   * (2131427928) and radio2 (2131427931), without underscore, are different fields three apart.
   */
  public static final int radio_1 = 2131427489;
  public static final int radio_2 = 2131427490;
  public static final int radio_3 = 2131427491;
  public static final int radio_4 = 2131427492;
  public static final int radio_abs = 2131428030;
  public static final int radio_img = 2131428024;
  public static final int radiobtn = 2131427677;
  public static final int radiogroup = 2131427487;
  public static final int radionums = 2131427871;
  public static final int rangeTimeTextView = 2131427775;
  /**
   * rankingItemImage is 2131428034 while ranking_item_layout is 2131427877. The similar names do
   * not imply neighbouring values.
   */
  public static final int rankingItemImage = 2131428034;
  public static final int ranking_item_layout = 2131427877;
  public static final int rechange = 2131427952;
  public static final int record_again = 2131428063;
  public static final int record_tv = 2131428201;
  public static final int recorder_background = 2131428316;
  /**
   * recorder_start 2131428315 and recorder_background 2131428316 are followed by mVideoView
   * 2131428317, recorder_time_progressbar 2131428318, switch_btn 2131428319,
   * count_down_timer_clock 2131428320, url 2131428321 and surface_view 2131428322.
   */
  public static final int recorder_start = 2131428315;
  public static final int recorder_time_progressbar = 2131428318;
  public static final int recordfinishryt = 2131428040;
  public static final int recoveryRelativeLayout = 2131427653;
  public static final int rect = 2131427367;
  public static final int rectangle = 2131427389;
  public static final int refreshList = 2131428280;
  public static final int refresh_hint = 2131428070;
  public static final int refresh_mini_pb = 2131428127;
  public static final int refresh_time = 2131428071;
  public static final int refresh_view = 2131427517;
  public static final int refreshableview = 2131427447;
  public static final int refreshing = 2131427986;
  public static final int refreshing_icon = 2131428066;
  public static final int refreshview = 2131427463;
  public static final int registerRippleView = 2131427803;
  public static final int rela_btnNextMonth = 2131427558;
  public static final int rela_btnPreMonth = 2131427555;
  public static final int rela_parent = 2131427875;
  public static final int relativeLayout1 = 2131428056;
  public static final int releasetime = 2131428171;
  public static final int reload = 2131427483;
  public static final int reloadRippleView = 2131427482;
  public static final int renew_button = 2131427996;
  public static final int renew_layout = 2131427995;
  public static final int repeat = 2131427403;
  public static final int reply = 2131427604;
  public static final int replyryt = 2131427602;
  public static final int restart_preview = 2131427336;
  public static final int return_scan_result = 2131427337;
  public static final int rewindbtn = 2131427498;
  public static final int rg_tab = 2131428249;
  public static final int richEditor = 2131427949;
  public static final int right = 2131427371;
  public static final int rightLinearLayout = 2131427770;
  public static final int right_bottom = 2131427406;
  public static final int right_top = 2131427407;
  public static final int rl_picture = 2131428112;
  public static final int root_container = 2131427522;
  public static final int root_layout = 2131427442;
  public static final int root_play_view = 2131427807;
  public static final int root_scroll = 2131427681;
  public static final int root_view = 2131427663;
  public static final int rootview = 2131428221;
  public static final int round = 2131427381;
  public static final int roundProgressBar = 2131427806;
  public static final int row_rec_location = 2131428088;
  public static final int row_recv_pic = 2131428091;
  public static final int saturday = 2131427393;
  /**
   * Within the scenery_ group the values do not follow the alphabetical listing: scenery_layout
   * 2131428009, scenery_left_layout 2131428010, scenery_img 2131428011, scenery_tv 2131428012,
   * scenery_right_layout 2131428013, scenery_first_layout 2131428014 and scenery_second_layout
   * 2131428015.
   */
  public static final int scenery_first_layout = 2131428014;
  public static final int scenery_img = 2131428011;
  public static final int scenery_layout = 2131428009;
  public static final int scenery_left_layout = 2131428010;
  public static final int scenery_right_layout = 2131428013;
  public static final int scenery_second_layout = 2131428015;
  public static final int scenery_tv = 2131428012;
  public static final int scoreCenterLinearLayout = 2131427966;
  public static final int screen = 2131427376;
  public static final int screenshot = 2131427589;
  public static final int scrollview = 2131427628;
  public static final int search = 2131428255;
  public static final int search_book_contents_failed = 2131427338;
  public static final int search_book_contents_succeeded = 2131427339;
  public static final int search_layout = 2131428254;
  public static final int searchname = 2131428256;
  public static final int secondDomainMail = 2131427835;
  public static final int second_layout = 2131427529;
  public static final int secondaryMenu = 2131427410;
  public static final int seek = 2131427457;
  public static final int seekbar = 2131427506;
  public static final int select = 2131427521;
  public static final int selectAllButton = 2131427616;
  public static final int select_cartoon = 2131427867;
  public static final int select_radio = 2131427870;
  public static final int selecteImageFromGalleryImageView = 2131428116;
  /**
   * The send_ fields step by one in this order: send_text 2131428132, send_img 2131428133,
   * send_music 2131428134, send_video 2131428135, send_webpage 2131428136, send_appdata 2131428137
   * and send_emoji 2131428138. send_btn and send_error_img lie elsewhere, at 2131427696 and
   * 2131428202.
   */
  public static final int send_appdata = 2131428137;
  public static final int send_btn = 2131427696;
  public static final int send_emoji = 2131428138;
  public static final int send_error_img = 2131428202;
  public static final int send_img = 2131428133;
  public static final int send_music = 2131428134;
  public static final int send_text = 2131428132;
  public static final int send_video = 2131428135;
  public static final int send_webpage = 2131428136;
  public static final int sending_progressbar = 2131428203;
  public static final int sendrequest = 2131428142;
  public static final int sendrequest_content = 2131428144;
  public static final int sendrequest_tip = 2131428143;
  public static final int seriesname = 2131427876;
  public static final int serviceActivationStateTextView = 2131427656;
  public static final int service_card_layout = 2131427826;
  public static final int setting_about_btn = 2131428165;
  /**
   * The settings screen fields cluster from setting_about_relativelayout 2131428145 to
   * setting_about_btn 2131428165. They include setting_clearcache_btn 2131428155, tv_cachesize
   * 2131428156, setting_clear_template_btn 2131428157, setting_update_btn 2131428161 and
   * setting_feedback_btn 2131428164, with unrelated names such as btn_faq 2131428158 interleaved.
   */
  public static final int setting_about_relativelayout = 2131428145;
  public static final int setting_clear_template_btn = 2131428157;
  public static final int setting_clearcache_btn = 2131428155;
  public static final int setting_feedback_btn = 2131428164;
  public static final int setting_update_btn = 2131428161;
  public static final int shadow = 2131427721;
  public static final int share_story_arc_progress = 2131428033;
  public static final int shareimg = 2131427882;
  public static final int shareimgs = 2131427450;
  /**
   * sharepyq 2131428166, shareqq 2131428167, sharewx 2131428168 and sharesina 2131428169 continue
   * directly after setting_about_btn. shareimg 2131427882, shareimgs 2131427450 and shares
   * 2131428044 are separate values.
   */
  public static final int sharepyq = 2131428166;
  public static final int shareqq = 2131428167;
  public static final int shares = 2131428044;
  public static final int sharesina = 2131428169;
  public static final int sharewx = 2131428168;
  public static final int shutdownRelativeLayout = 2131427659;
  public static final int shutdownTxt = 2131427661;
  public static final int simpleRipple = 2131427390;
  public static final int single_new_imageview = 2131428228;
  public static final int sixshape = 2131427530;
  public static final int slayout = 2131427566;
  public static final int smmmary = 2131427900;
  public static final int speak_for_u = 2131427887;
  public static final int speak_root_layout = 2131428188;
  public static final int speak_slayout = 2131428199;
  public static final int square = 2131427382;
  /**
   * add 2131427374, multiply 2131427375, screen 2131427376, src_atop 2131427377, src_in 2131427378
   * and src_over 2131427379 are consecutive. They are identifiers only, and their numbers carry no
   * blending meaning.
   */
  public static final int src_atop = 2131427377;
  public static final int src_in = 2131427378;
  public static final int src_over = 2131427379;
  public static final int ss = 2131427603;
  public static final int ssid_to_send_edittext = 2131427694;
  public static final int star_top_layout = 2131427621;
  public static final int start = 2131428047;
  public static final int startrecord = 2131428213;
  public static final int state_iv = 2131428068;
  public static final int state_tv = 2131428067;
  public static final int status_msg = 2131428279;
  public static final int storageTextView = 2131427638;
  public static final int storage_indicator = 2131427637;
  public static final int storyImageView = 2131427766;
  public static final int storyThumbnailImageView = 2131427776;
  public static final int story_babysong_diy = 2131427886;
  public static final int story_dub_play_layout = 2131428039;
  public static final int story_griditem = 2131427581;
  public static final int story_img = 2131428200;
  public static final int storygrid = 2131428258;
  public static final int storyimage = 2131428239;
  public static final int storyitem = 2131428220;
  public static final int storylist = 2131428252;
  public static final int storylist_pulltorefreshlayout = 2131428251;
  public static final int storyname = 2131427742;
  public static final int storynumber = 2131428226;
  public static final int storynums = 2131427869;
  public static final int storytittle = 2131428227;
  public static final int storytomorelist = 2131428261;
  public static final int submitRippleView = 2131427733;
  /**
   * suit_for_baby_item is 2131428262 and suit_baby_list_item is 2131428263.
   * loading_progress_imageview 2131428264 and view_more 2131428265 follow.
   */
  public static final int suit_baby_list_item = 2131428263;
  public static final int suit_for_baby_item = 2131428262;
  public static final int sunday = 2131427394;
  public static final int surface_view = 2131428322;
  public static final int sv_video = 2131427451;
  public static final int swipe_listview = 2131427863;
  public static final int switch_btn = 2131428319;
  public static final int switch_indicator_imageview = 2131427630;
  public static final int switch_indicator_relativelayout = 2131427629;
  public static final int switch_notification_textview = 2131427631;
  public static final int synchronize_wifi_btn = 2131427613;
  public static final int tab2 = 2131428250;
  public static final int tag = 2131427712;
  public static final int tagicon = 2131427590;
  public static final int takesceen_view = 2131427789;
  public static final int task_views = 2131427478;
  /**
   * tel (2131427699) lies in a block where the inputs and images interleave: linearLayout1
   * 2131427698, tel 2131427699, input_tel 2131427700, telImg 2131427701, get_verify_code
   * 2131427702, password 2131427703, input_verifycode 2131427704 and passwordImg 2131427705.
   */
  public static final int tel = 2131427699;
  public static final int telImg = 2131427701;
  public static final int tell_story_loading_progress = 2131428282;
  public static final int telllist = 2131428281;
  public static final int tellone = 2131428173;
  public static final int test_explain_btn = 2131427544;
  public static final int testlayout = 2131427465;
  public static final int testprogress = 2131427418;
  public static final int text = 2131427781;
  public static final int text1 = 2131427716;
  public static final int textView = 2131427711;
  public static final int textView1 = 2131427609;
  public static final int textView2 = 2131427612;
  public static final int textView3 = 2131427614;
  public static final int textView4 = 2131427734;
  public static final int textView5 = 2131428121;
  public static final int text_category_layout = 2131428195;
  public static final int text_day = 2131427584;
  public static final int text_hint = 2131427585;
  public static final int text_loading = 2131427798;
  public static final int text_selection_viewpager = 2131428198;
  public static final int text_title = 2131428119;
  public static final int text_tv = 2131427842;
  public static final int textview1 = 2131428285;
  public static final int textview_birth = 2131427942;
  public static final int thin = 2131427417;
  public static final int thirdDomainMail = 2131427836;
  public static final int third_layout = 2131427820;
  public static final int thursday = 2131427395;
  public static final int time = 2131427827;
  public static final int time_length_tv = 2131427719;
  public static final int time_picker = 2131428284;
  public static final int timelength_textview = 2131427993;
  public static final int timestamp = 2131428080;
  public static final int tip = 2131427987;
  public static final int title = 2131427572;
  public static final int titleText = 2131427951;
  public static final int titleTextView = 2131427768;
  public static final int titleView = 2131428114;
  public static final int title_btn1 = 2131427845;
  /**
   * title_btn4 (2131427844) is lower than title_btn1 (2131427845), so the digit in the name does
   * not give the order of the values.
   */
  public static final int title_btn4 = 2131427844;
  public static final int title_layout = 2131427485;
  public static final int title_textview = 2131427992;
  /**
   * Many near-identical title names hold different values: titlelyt 2131427420, titles 2131427507,
   * tittle 2131427571, title 2131427572, titleTextView 2131427768, titleText 2131427951,
   * title_textview 2131427992, titleView 2131428114 and text_title 2131428119. Only the exact
   * identifier selects the intended one.
   */
  public static final int titlelyt = 2131427420;
  public static final int titles = 2131427507;
  public static final int titname = 2131427879;
  public static final int tittle = 2131427571;
  public static final int tittle_back_btn = 2131428287;
  public static final int tittle_layout = 2131428286;
  public static final int tittle_name_txt = 2131428289;
  public static final int tittle_search_btn = 2131428290;
  public static final int tomore = 2131428218;
  public static final int tomore_progress = 2131428260;
  public static final int top_layout = 2131427782;
  public static final int top_v = 2131427878;
  public static final int topic = 2131427421;
  public static final int topic_img = 2131427976;
  public static final int toplay = 2131428051;
  public static final int toplayout = 2131428215;
  public static final int toplays = 2131427449;
  public static final int toplyt = 2131427866;
  public static final int topryt = 2131427891;
  public static final int tosimg = 2131427829;
  public static final int tssh = 2131428049;
  public static final int tuesday = 2131427396;
  public static final int tv1 = 2131427536;
  public static final int tvCurrentMonth = 2131427556;
  public static final int tvFragSecond = 2131428309;
  public static final int tv_abstract = 2131427627;
  public static final int tv_ack = 2131428109;
  public static final int tv_addtolist = 2131428235;
  public static final int tv_age = 2131427471;
  public static final int tv_anim = 2131427853;
  public static final int tv_author = 2131428029;
  public static final int tv_baby_birth = 2131427925;
  public static final int tv_babyage = 2131427431;
  public static final int tv_cachesize = 2131428156;
  public static final int tv_cartoon = 2131427868;
  public static final int tv_categorydes = 2131427592;
  public static final int tv_ch = 2131427939;
  public static final int tv_chatcontent = 2131428090;
  public static final int tv_classtask = 2131427535;
  public static final int tv_content = 2131428187;
  public static final int tv_delivered = 2131428110;
  public static final int tv_download = 2131427761;
  public static final int tv_downloadtime = 2131427762;
  public static final int tv_editbox = 2131428266;
  public static final int tv_favorite = 2131428237;
  public static final int tv_file_name = 2131428085;
  public static final int tv_file_size = 2131428086;
  public static final int tv_file_state = 2131428087;
  public static final int tv_finishtip = 2131427459;
  public static final int tv_fitage = 2131427626;
  public static final int tv_growthtitle = 2131427475;
  public static final int tv_helpview = 2131428275;
  public static final int tv_jump = 2131427527;
  public static final int tv_jump2main = 2131427543;
  public static final int tv_label = 2131427474;
  public static final int tv_label1 = 2131427596;
  public static final int tv_label2 = 2131427597;
  public static final int tv_length = 2131428105;
  public static final int tv_levelRank = 2131427675;
  public static final int tv_location = 2131428089;
  public static final int tv_name = 2131427470;
  public static final int tv_name2 = 2131427595;
  /**
   * tv_netname (2131427608) opens a stretch of textView1 2131427609, input_password 2131427610,
   * input_wifiname 2131427611, textView2 2131427612, synchronize_wifi_btn 2131427613, textView3
   * 2131427614, deleteButton 2131427615 and selectAllButton 2131427616.
   */
  public static final int tv_netname = 2131427608;
  public static final int tv_percent = 2131427763;
  public static final int tv_phonenum = 2131428149;
  public static final int tv_playcount = 2131428028;
  public static final int tv_playtimes = 2131427624;
  public static final int tv_q_content = 2131427890;
  public static final int tv_radio = 2131427854;
  public static final int tv_radio_abs = 2131428031;
  public static final int tv_register = 2131427804;
  public static final int tv_rv = 2131427901;
  public static final int tv_score = 2131427473;
  public static final int tv_seqno = 2131428225;
  public static final int tv_storylist = 2131428236;
  public static final int tv_talk = 2131428238;
  public static final int tv_task = 2131427477;
  public static final int tv_testconclusion = 2131427541;
  public static final int tv_time = 2131428186;
  public static final int tv_title = 2131427425;
  public static final int tv_updatetime = 2131427625;
  public static final int tv_upright = 2131428291;
  public static final int tv_userid = 2131428082;
  public static final int txt_to_send_edittext = 2131428193;
  public static final int typeicon = 2131427950;
  /**
   * The umeng_common_ fields run from 2131428293 to 2131428300 in the order icon_view,
   * notification_controller, rich_notification_continue, rich_notification_cancel, notification,
   * title, progress_text and progress_bar, which is not their alphabetical order.
   */
  public static final int umeng_common_icon_view = 2131428293;
  public static final int umeng_common_notification = 2131428297;
  public static final int umeng_common_notification_controller = 2131428294;
  public static final int umeng_common_progress_bar = 2131428300;
  public static final int umeng_common_progress_text = 2131428299;
  public static final int umeng_common_rich_notification_cancel = 2131428296;
  public static final int umeng_common_rich_notification_continue = 2131428295;
  public static final int umeng_common_title = 2131428298;
  /**
   * umeng_update_ fields fill 2131428301 to 2131428308 in the order frame, wifi_indicator,
   * id_close, content, id_check, id_ok, id_cancel and id_ignore. The unprefixed update_content
   * 2131428310, update_id_check 2131428311, update_id_ok 2131428312 and update_id_cancel
   * 2131428313 are separate fields with no close or ignore counterparts.
   */
  public static final int umeng_update_content = 2131428304;
  public static final int umeng_update_frame = 2131428301;
  public static final int umeng_update_id_cancel = 2131428307;
  public static final int umeng_update_id_check = 2131428305;
  public static final int umeng_update_id_close = 2131428303;
  public static final int umeng_update_id_ignore = 2131428308;
  public static final int umeng_update_id_ok = 2131428306;
  public static final int umeng_update_wifi_indicator = 2131428302;
  public static final int uncompleteDownloadedButton = 2131427849;
  public static final int unifiedorder_btn = 2131427916;
  public static final int unregister = 2131428141;
  public static final int up = 2131427373;
  public static final int update_content = 2131428310;
  public static final int update_id_cancel = 2131428313;
  public static final int update_id_check = 2131428311;
  public static final int update_id_ok = 2131428312;
  public static final int updatetime = 2131427898;
  public static final int upgradeDeviceRelativeLayout = 2131427650;
  public static final int upgradeRightmostImageView = 2131427651;
  public static final int uploadtime = 2131427880;
  public static final int url = 2131428321;
  public static final int usedetials = 2131428170;
  public static final int username = 2131427599;
  public static final int usetime = 2131427456;
  public static final int v_line = 2131428038;
  public static final int validUntilToTextView = 2131427658;
  public static final int valid_date_textview = 2131428000;
  public static final int versionTextView = 2131428147;
  public static final int video_image = 2131428042;
  public static final int video_layout = 2131428041;
  public static final int view = 2131428271;
  public static final int viewPager = 2131427856;
  public static final int viewSwitcher = 2131428002;
  public static final int view_11 = 2131427537;
  public static final int view_checkclass = 2131427443;
  public static final int view_content = 2131427561;
  public static final int view_frame = 2131427735;
  public static final int view_growinfo = 2131427467;
  public static final int view_jump2main = 2131427542;
  public static final int view_more = 2131428265;
  public static final int view_mydevice = 2131427981;
  public static final int view_nameage = 2131427469;
  public static final int view_root = 2131427758;
  public static final int view_score = 2131427472;
  public static final int view_title = 2131427617;
  public static final int viewfinder_view = 2131428120;
  /**
   * viewpager 2131427486, viewPager 2131427856, vpager 2131427874, pager 2131427672,
   * layout_viewpager 2131427560 and text_selection_viewpager 2131428198 are all different values.
   * viewpager and viewPager differ only in case.
   */
  public static final int viewpager = 2131427486;
  public static final int views = 2131427488;
  public static final int vip_tip_layout = 2131428232;
  public static final int viptips = 2131427895;
  public static final int visible = 2131427347;
  public static final int voiceryt = 2131428103;
  /**
   * vol_down 2131427642 and vol_up 2131427644 bracket volume_seek 2131427643. volume_down
   * 2131428060 and volume_up 2131428061 are a separate adjacent pair that sits after yuanyin_btn
   * 2131428058 and lyricshow 2131428059.
   */
  public static final int vol_down = 2131427642;
  public static final int vol_up = 2131427644;
  public static final int volom = 2131427505;
  public static final int volume = 2131427504;
  public static final int volume_down = 2131428060;
  public static final int volume_seek = 2131427643;
  public static final int volume_up = 2131428061;
  public static final int volumesetting = 2131427641;
  public static final int vpager = 2131427874;
  public static final int watch_by_video = 2131427888;
  public static final int wdxh_img = 2131427972;
  public static final int wdxx_img = 2131427974;
  /**
   * webView (2131428185) and webView1 (2131427751) are unrelated numerically. webView follows
   * default_center_top_left_indicator, while webView1 follows imageView1 2131427752 minus one,
   * directly below it.
   */
  public static final int webView = 2131428185;
  public static final int webView1 = 2131427751;
  public static final int wednesday = 2131427397;
  public static final int weekCalendar = 2131427862;
  public static final int weixin_pay_imageview = 2131427911;
  /**
   * welcome_page_img (2131428330) and welcome_pager (2131427547) are far apart despite sharing a
   * prefix.
   */
  public static final int welcome_page_img = 2131428330;
  public static final int welcome_pager = 2131427547;
  public static final int wifiStateTv = 2131427649;
  public static final int wifi_hostspot_textview = 2131428334;
  public static final int wifi_hotpsopt_listView = 2131428335;
  public static final int window_layout = 2131427920;
  public static final int word_count_textview = 2131427948;
  public static final int writecomment = 2131428176;
  public static final int writetime = 2131427601;
  public static final int yearNumberPicker = 2131428337;
  public static final int yuanyin_btn = 2131428058;
  public static final int zannums = 2131428172;
  /**
   * zhifubao_pay_imageview is declared last but its value, 2131427913, is neither the highest nor
   * the lowest. It sits one above pay_by_zhifubao_layout 2131427912, just as weixin_pay_imageview
   * 2131427911 sits one above pay_by_weixin_layout 2131427910.
   */
  public static final int zhifubao_pay_imageview = 2131427913;
}
