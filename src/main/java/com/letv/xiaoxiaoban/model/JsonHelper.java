/*
 * Holds string constants that name JSON keys, grouped by topic. Many constants in different groups
 * share the same key string, for example "id", "ctime", "nowpage" and "allpage". The constant
 * name, not its value, tells which payload a key belongs to.
 */
package com.letv.xiaoxiaoban.model;

/**
 * Contains only static constants; nothing here parses JSON, so callers pass these keys to their
 * own parsing code.
 */
public class JsonHelper {


    // 时间戳
    public static final String TAG_BABY_TIME_STAMP = "ctime";

    // 宝宝具体列表
    public static final String TAG_BABY_ID = "id";
    /**
     * TAG_BABY_HEAD_IMAGE and TAG_PARENT_HEAD_IMAGE both hold "head"; which object is being read
     * decides what the key means.
     */
    public static final String TAG_BABY_HEAD_IMAGE = "head";
    public static final String TAG_BABY_NAME = "babyname";
    /**
     * The baby list uses "macid" while the parent info uses "mac" (TAG_PARENT_MAC_ID). Using one
     * constant in place of the other looks up a key that the payload does not have.
     */
    public static final String TAG_BABY_MAC_ID = "macid";

    // 宝宝具体信息
    public static final String TAG_BABY_AGE = "age";
    public static final String TAG_BABY_BACKGROUND = "background";
    public static final String TAG_BABY_GENDER = "sex";
    public static final String TAG_BABY_BIRTHDAY = "birthday";
    public static final String TAG_BABY_PLAY_DESCRIPTION = "playdis";
    public static final String TAG_BABY_PLAYED_TIME = "playuptime";
    public static final String TAG_BABY_USESIZE = "usesize";
    public static final String TAG_BABY_DISC_SIZE = "discsize";
    /**
     * The constant name and its key "playlistidx" differ, so search by the key string to find
     * matching server fields.
     */
    public static final String TAG_BABY_DAYS_BEEN_PLAYED = "playlistidx";
    public static final String TAG_BABY_VOLUME = "volume";
    public static final String TAG_BABY_DELIVERY = "delivery";
    public static final String TAG_BABY_CLOSE_TIME = "closetime";
    public static final String TAG_BABY_LIGHT_OPEN = "lightopen";
    public static final String TAG_BABY_POWER = "power";
    public static final String TAG_BABY_VERSION = "version";
    public static final String TAG_BABY_URL = "url";


    // 故事机基本信息
    public static final String TAG_MAC_POWER = "power";
    /**
     * Ten keys in this group repeat strings from the baby info group: power, discsize, usesize,
     * lightopen, playlistidx, version, playuptime, volume, closetime and playdis. Changing a
     * string on one side only makes the two groups read different keys.
     */
    public static final String TAG_MAC_ACTIVATED_AT = "activated_at";
    public static final String TAG_MAC_DISC_SIZE = "discsize";
    public static final String TAG_MAC_USE_SIZE = "usesize";
    public static final String TAG_MAC_ACTIVATE_INFO = "activate_info";
    public static final String TAG_MAC_LIGHT_OPEN = "lightopen";
    public static final String TAG_MAC_IS_EXPIRED = "is_expired";
    public static final String TAG_MAC_PLAYED_DAYS = "playlistidx";
    public static final String TAG_MAC_VERSION = "version";
    public static final String TAG_MAC_PLAY_UP_TIME = "playuptime";
    public static final String TAG_MAC_EXPIRED_AT = "expired_at";
    public static final String TAG_MAC_VOLUMN = "volume";
    public static final String TAG_MAC_CLOSE_TIME = "closetime";
    public static final String TAG_MAC_PLAY_VIDEO_DESCRIPTION = "playdis";
    public static final String TAG_MAC_SERIAL_NUMER = "serial_number";


    // 家长信息
    public static final String TAG_PARENT_ID = "id";
    public static final String TAG_PARENT_NICK_NAME = "nickname";
    public static final String TAG_PARENT_HEAD_IMAGE = "head";
    /**
     * The telephone number constant reads the key "binduid", not a key named after a phone.
     */
    public static final String TAG_PARENT_TELEPHONE_NUMBER = "binduid";
    public static final String TAG_PARENT_BABY_ID = "baby_id";
    public static final String TAG_PARENT_APPELLATION = "callname";
    public static final String TAG_PARENT_MAC_ID = "mac";
    public static final String TAG_PARENT_SNO = "sno";


    /**
     * Paging keys for dub lists. The favorite group below reuses the same strings nowpage, allpage
     * and allcount.
     */
    public static final String TAG_DUB_TOTAL_COUNT = "allcount";
    public static final String TAG_DUB_CURRENT_PAGE = "nowpage";
    public static final String TAG_DUB_TOTAL_PAGE = "allpage";
    public static final String TAG_DUB_ID = "id";


    /**
     * Favorite keys. "id", "ctime" and "hit" also appear in other groups, and "list" is the same
     * string as TAG_STORY_LIST.
     */
    public static final String TAG_FAVORITE_ID = "id";
    public static final String TAG_FAVORITE_NAME = "name";
    public static final String TAG_FAVORITE_LIST = "list";
    public static final String TAG_FAVORITE_PIC_ONE = "pic1";
    public static final String TAG_FAVORITE_PIC_TWO = "pic2";
    public static final String TAG_FAVORITE_TIMESTAMP = "ctime";
    public static final String TAG_FAVORITE_PLAYED_TIMES = "hit";
    public static final String TAG_FAVORITE_CURRENT_PAGE = "nowpage";
    public static final String TAG_FAVORITE_TOTAL_PAGE = "allpage";
    public static final String TAG_FAVORITE_TOTAL_COUNT = "allcount";
    public static final String TAG_FAVORITE_COLLECTION_ID = "collection_id";
    public static final String TAG_FAVORITE_EPISODE_ORDER = "orderid";
    public static final String TAG_FAVORITE_EPISODE_NAME = "episode_name";
    public static final String TAG_FAVORITE_RID = "rid";

    /**
     * The download-complete group uses a different paging scheme: total, per_page, current_page,
     * last_page, from, to and data. These are the same names as the fields of
     * LeFavoriteItemWrapper.
     */
    public static final String TAG_DOWNLOAD_COMPLETE_TOTAL = "total";
    public static final String TAG_DOWNLOAD_COMPLETE_PER_PAGE = "per_page";
    public static final String TAG_DOWNLOAD_COMPLETE_CURRENT_PAGE = "current_page";
    public static final String TAG_DOWNLOAD_COMPLETE_LAST_PAGE = "last_page";
    public static final String TAG_DOWNLOAD_COMPLETE_FROM = "from";
    public static final String TAG_DOWNLOAD_COMPLETE_TO = "to";
    public static final String TAG_DOWNLOAD_COMPLETE_LIST = "data";
    public static final String TAG_DOWNLOAD_COMPLETE_COVER = "cartoon_cover";
    public static final String TAG_DOWNLOAD_COMPLETE_CARTOON_NAME = "cartoon_name";
    public static final String TAG_DOWNLOAD_COMPLETE_FILE_SIZE = "size";
    public static final String TAG_DOWNLOAD_COMPLETE_EPISOD = "episode";
    /**
     * TAG_DOWNLOAD_COMPLETE_EPISOD_ID and TAG_DOWNLOAD_COMPLETE_DEVICE_EPISODE_ID both hold "id".
     */
    public static final String TAG_DOWNLOAD_COMPLETE_EPISOD_ID = "id";
    /**
     * "orderid" is shared with TAG_FAVORITE_EPISODE_ORDER, and "hit" is shared with
     * TAG_FAVORITE_PLAYED_TIMES.
     */
    public static final String TAG_DOWNLOAD_COMPLETE_CARTOON_ORDER = "orderid";
    public static final String TAG_DOWNLOAD_COMPLETE_PLAYED_TIMES = "hit";
    public static final String TAG_DOWNLOAD_COMPLETE_TIME_LENGTH = "reslen";
    /**
     * Story keys start here. TAG_STORY_TIMESTAMP repeats the "ctime" of TAG_BABY_TIME_STAMP and
     * TAG_FAVORITE_TIMESTAMP.
     */
    public static final String TAG_STORY_ID = "story_id";
    public static final String TAG_STORY_TIMESTAMP = "ctime";
    public static final String TAG_STORY_THUMBNAIL_1 = "story_pic1";
    public static final String TAG_STORY_THUMBNAIL_2 = "story_pic2";
    public static final String TAG_STORY_CATEGORY = "category";
    public static final String TAG_STORY_NAME = "story_name";
    public static final String TAG_STORY_LIST = "list";
    public static final String TAG_STORY_VIEDO_PATH = "story_url";
    public static final String TAG_STORY_VOICE_PATH = "voice";
    public static final String TAG_DOWNLOAD_COMPLETE_DEVICE_EPISODE_ID = "id";
    /**
     * TAG_OS_TYPE holds the platform name "android" rather than a field name like the other
     * constants.
     */
    public static final String TAG_OS_TYPE = "android";

}
