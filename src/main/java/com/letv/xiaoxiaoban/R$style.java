/*
 * Holds the integer resource IDs for the app's style resources, one public static final int per
 * style name, all between 2131230720 and 2131230845. Activities and views pass these constants to
 * Android APIs that take a style or theme ID. Nothing here has behaviour: the class is only a
 * table of compile-time constants.
 */
package com.letv.xiaoxiaoban;

/**
 * The class is final and has only static constants, so nothing ever creates or extends it. Because
 * the fields are static final ints with constant initialisers, Java copies their values into every
 * class that reads them at compile time. Changing a value here has no effect on those callers
 * until they are recompiled.
 */
public final class R$style {
    /**
     * Fields are sorted by name, not by value, so the IDs jump around. For example, ActionBarItem
     * (2131230743) is listed after ActionBarHomeLogo (2131230745) even though its value is
     * smaller.
     */
    public static final int ActionBar = 2131230742;
    public static final int ActionBarHomeItem = 2131230744;
    public static final int ActionBarHomeLogo = 2131230745;
    public static final int ActionBarItem = 2131230743;
    public static final int ActionBarProgressBar = 2131230746;
    /**
     * An underscore in a field name stands for a dot in the style resource name, following the
     * Android resource naming rule. So this field refers to the style named
     * AndroidImageSlider.Attractive.Rect.Blue.
     */
    public static final int AndroidImageSlider_Attractive_Rect_Blue = 2131230739;
    public static final int AndroidImageSlider_Corner_Oval_Orange = 2131230732;
    public static final int AndroidImageSlider_Magnifier_Oval_Black = 2131230740;
    public static final int AnimBottom = 2131230758;
    public static final int AnimationFade = 2131230730;
    public static final int AppBaseTheme = 2131230762;
    public static final int AppTheme = 2131230763;
    public static final int AppTheme_hu = 2131230738;
    /**
     * These fields use the same dotted-name rule, so the four CalendarCell_ fields refer to styles
     * named CalendarCell.CalendarDate, CalendarCell.CalendarDateText and so on. Their IDs are
     * 2131230840 to 2131230843, with the DayHeader entry in the middle at 2131230841.
     */
    public static final int CalendarCell = 2131230840;
    public static final int CalendarCell_CalendarDate = 2131230842;
    public static final int CalendarCell_CalendarDateText = 2131230843;
    public static final int CalendarCell_DayHeader = 2131230841;
    public static final int CalendarTitle = 2131230839;
    /**
     * The ChattingUI fields take IDs 2131230809 to 2131230818, but because they are sorted by name
     * the values do not appear in order.
     */
    public static final int ChattingUIContent = 2131230815;
    public static final int ChattingUIFMessageText = 2131230811;
    public static final int ChattingUIMailSenderText = 2131230813;
    public static final int ChattingUISenderText = 2131230814;
    public static final int ChattingUISplit = 2131230809;
    public static final int ChattingUISystem = 2131230818;
    public static final int ChattingUIText = 2131230810;
    public static final int ChattingUIThumbnail = 2131230816;
    public static final int ChattingUIVoiceLength = 2131230812;
    public static final int ChattingUIWordCount = 2131230817;
    public static final int ChoicePreferenceButton = 2131230798;
    public static final int CustomAlertDialogStyle = 2131230751;
    public static final int CustomDialogTheme = 2131230766;
    public static final int CustomLeftRadioBtn = 2131230823;
    public static final int CustomLeftRadioBtn2 = 2131230824;
    public static final int CustomLinePageIndicator = 2131230731;
    public static final int CustomProgressDialogTheme = 2131230750;
    public static final int CustomRightRadioBtn = 2131230825;
    public static final int CustomTheme = 2131230761;
    public static final int CustomWindowTitleBackground = 2131230760;
    public static final int DashboardButton = 2131230741;
    public static final int DataSheetAnimation = 2131230820;
    public static final int Dialog = 2131230845;
    public static final int DialogText = 2131230756;
    public static final int DialogText_Title = 2131230757;
    public static final int FloatLevelWithNoAnim = 2131230844;
    public static final int HyperText = 2131230819;
    public static final int ListBackContent = 2131230837;
    public static final int ListFrontContent = 2131230838;
    public static final int LoadingDialog = 2131230753;
    /**
     * This is the largest group with a shared prefix, running up to MMToolbarButton. Its IDs span
     * 2131230772 to 2131230808, but they are not in order here because the list is sorted by name.
     */
    public static final int MMBlock = 2131230777;
    public static final int MMBody = 2131230775;
    public static final int MMBriefText = 2131230790;
    public static final int MMButton = 2131230785;
    public static final int MMCheckBox = 2131230786;
    public static final int MMDivider = 2131230794;
    public static final int MMEditText = 2131230780;
    public static final int MMFontEmptyMsgLarge = 2131230806;
    public static final int MMFontPreferenceLarge = 2131230803;
    public static final int MMFontPreferenceProfile = 2131230802;
    public static final int MMFontPreferenceSmall = 2131230804;
    public static final int MMFontPreferenceSummary = 2131230805;
    public static final int MMFontTimeInList = 2131230801;
    public static final int MMFontTipInList = 2131230800;
    public static final int MMFontTitleInList = 2131230799;
    public static final int MMFooter = 2131230774;
    public static final int MMFriendListItem = 2131230796;
    public static final int MMLabel = 2131230791;
    public static final int MMLabelSplit = 2131230779;
    public static final int MMLine = 2131230781;
    public static final int MMLineActionButton = 2131230789;
    public static final int MMLineButton = 2131230787;
    public static final int MMLineEditPass = 2131230784;
    public static final int MMLineEditText = 2131230782;
    public static final int MMLineLabel = 2131230792;
    public static final int MMListCatalog = 2131230797;
    public static final int MMListItem = 2131230795;
    public static final int MMLogin = 2131230793;
    public static final int MMMultiLineEditText = 2131230783;
    public static final int MMPreferenceTextLarge = 2131230807;
    public static final int MMPreferenceTextSmall = 2131230808;
    public static final int MMScroll = 2131230776;
    public static final int MMSplit = 2131230778;
    public static final int MMTitle = 2131230772;
    public static final int MMTitleButton = 2131230773;
    public static final int MMToolbarButton = 2131230788;
    /**
     * MediaController_SeekBar has 2131230720, the lowest value in the class.
     */
    public static final int MediaController_SeekBar = 2131230720;
    public static final int MediaController_Text = 2131230721;
    public static final int MyDialogStyle = 2131230822;
    public static final int MyDialogStyleBottom = 2131230759;
    public static final int NavPage = 2131230771;
    public static final int ProgressHintPopupAnimation = 2131230729;
    public static final int Scroller = 2131230765;
    public static final int SeekBar = 2131230755;
    public static final int Splash = 2131230733;
    public static final int StyledIndicators = 2131230735;
    /**
     * Each of these three TextAppearance_ fields stands for a dotted style name, for example
     * TextAppearance.Holo.CalendarViewWeekDayView.
     */
    public static final int TextAppearance_Holo_CalendarViewWeekDayView = 2131230835;
    public static final int TextAppearance_Holo_Light_CalendarViewWeekDayView = 2131230836;
    public static final int TextAppearance_Small_CalendarViewWeekDayView = 2131230834;
    public static final int Theme_AppStartLoadTranslucent = 2131230734;
    public static final int TitleText = 2131230821;
    public static final int WelcomeContentAppearance = 2131230723;
    public static final int WelcomeHeadingAppearance = 2131230724;
    /**
     * The Widget fields have a fixed order of values: Widget is 2131230830, and its CalendarView
     * variants follow at 2131230831 to 2131230833.
     */
    public static final int Widget = 2131230830;
    public static final int Widget_CalendarView = 2131230831;
    public static final int Widget_Holo_CalendarView = 2131230832;
    public static final int Widget_Holo_Light_CalendarView = 2131230833;
    public static final int Widget_ProgressHint = 2131230726;
    public static final int Widget_ProgressHintBase = 2131230725;
    /**
     * Names that start with a lowercase letter come after every capitalised name, because
     * uppercase letters sort before lowercase in character order. That is why activityAnimation
     * follows Widget_ProgressHintBase.
     */
    public static final int activityAnimation = 2131230736;
    public static final int btn = 2131230748;
    public static final int chat_content_date_style = 2131230768;
    public static final int chat_text_date_style = 2131230770;
    public static final int chat_text_name_style = 2131230769;
    public static final int cust_dialog = 2131230752;
    public static final int customProgressBar = 2131230727;
    public static final int custom_dialog = 2131230722;
    public static final int dateStyle = 2131230737;
    public static final int devide_line_eee = 2131230767;
    public static final int dialog_title_style = 2131230754;
    public static final int menu_labels_style = 2131230747;
    public static final int story_tab = 2131230764;
    /**
     * The four fields stylea to styled have the consecutive values 2131230826 to 2131230829.
     */
    public static final int stylea = 2131230826;
    public static final int styleb = 2131230827;
    public static final int stylec = 2131230828;
    public static final int styled = 2131230829;
    public static final int tallerBarStyle = 2131230728;
    public static final int title_bar = 2131230749;
}
