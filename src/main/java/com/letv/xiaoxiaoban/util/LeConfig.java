/*
 * Holds app-wide settings and login and device status as public static fields that other classes
 * read and write directly. isAllReady combines four status flags, and resetValue returns the
 * status fields to their defaults. The instance from getInstance carries no state of its own.
 */
package com.letv.xiaoxiaoban.util;

public class LeConfig {
    public static boolean DEBUG_MODE = false;
    public static boolean CHECK_AT_STARTUP = false;
    public static boolean BOOK_STORY_SWITCH = false;
    public static String g_ServerIP = "www.server.example";
    public static int FILE_PORT = 9701;
    public static int current_volume = 15;
    public static String babyname = "Baby";
    public static String nickname = "";
    public static String expiredAt = "";
    public static String PHONE_NUM;
    public static String MAC_ID;
    public static String XG_TOKEN = "";
    public static int PlayMode = 2;
    public static final String GUIDE_SP = "guide";
    public static String OsType = "android";
    public static String QuitPopuWindow = "com.letv.xiaoxiaoban.hasRead";
    public static boolean isLogin = false;
    public static boolean isDeviceBinded = false;
    public static boolean isDeviceActivated = false;
    public static boolean isInfoFilled = false;
    public static boolean isDeviceVersionMatch = false;
    public static boolean isInternetAvailable = false;
    public static boolean isPushDialogUP = true;
    public static final String ALL_ADDRESS = "255.255.255.255";
    public static int isDeviceOnline = 1;
    private static LeConfig cfg = null;
    public static int CURRENT_DEVICE_VERSION = 1;
    public static final int STORY_BOOK_VERSION = 209;
    public static boolean isReady = false;

    public static boolean isAllReady() {
        // True only when the login, binding, activation and info flags are all set; version match
        // and isReady do not count.
        return isLogin && isDeviceBinded && isDeviceActivated && isInfoFilled;
    }

    /**
     * Leaves the server address, names, XG_TOKEN, PlayMode, volume and isInternetAvailable
     * untouched. PHONE_NUM and MAC_ID become "", not the null they start with.
     */
    public static void resetValue() {
        isLogin = false;
        isDeviceBinded = false;
        isDeviceActivated = false;
        isInfoFilled = false;
        isDeviceVersionMatch = false;
        isReady = false;
        DEBUG_MODE = false;
        isPushDialogUP = true;
        PHONE_NUM = "";
        MAC_ID = "";
        isDeviceOnline = 1;
        CURRENT_DEVICE_VERSION = 1;
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static LeConfig getInstance() {
        if (cfg == null) {
            cfg = new LeConfig();
        }

        return cfg;
    }
}
