/*
 * Central table of string constants. Most are lowercase or camelCase identifiers such as code, uid
 * or roomid, and a few are Chinese UI labels. The class has no behavior, only public static final
 * fields that other code reads by name. Java inlines these compile-time constants into the classes
 * that use them, so changing a value means recompiling those classes, not just this one.
 */
package com.ixvodor.live.modle;

public class BaseInfoConstants {
    /**
     * The first group holds generic keys such as code, msg, data, info and token. Lookups match
     * the value exactly, so editing one changes every lookup made through the constant.
     */
    public static final String CODE="code";
    public static final String MSG="msg";
    public static final String DATA="data";
    public static final String INFO="info";
    public static final String TOKEN="token";
    /**
     * HOME through REVIEW hold Chinese display labels (home, live, follow, mine, review) rather
     * than identifiers. They are user-visible text, and any equality check against them compares
     * that text.
     */
    public static final String HOME="首页";
    public static final String LIVE="直播";
    public static final String ATTENTION="关注";
    public static final String ME="我的";
    public static final String REVIEW="点评";
    public static final String USERLOGIN="user_login";
    /**
     * USERNICKNAME has the same value as USER_NICENAME further down, so either constant matches
     * the same key.
     */
    public static final String USERNICKNAME="user_nicename";
    public static final String AVATAR="avatar";
    public static final String LEVEL="level";
    public static final String USER_EMAIL="user_email";
    public static final String CREATETIME="create_time";
    public static final String UID="uid";
    public static final String ANCHOR="anchor";
    public static final String JSON="json";
    public static final String STATUS="status";
    /**
     * The im_v2 and pwa entries each name an enabled flag plus a primary URL and a backup URL, and
     * im_v2 also has a socket path.
     */
    public static final String IM_V2_ENABLED="im_v2_enabled";
    public static final String LEVELICONS="levelIcons";
    public static final String WHATS_STYLE="whatsStyle";
    public static final String WHATS_SPORT="whatsSport";
    public static final String WHATS_DEVICE="whatsDevice";
    public static final String IM_V2_PRIMARY_URL="im_v2_primary_url";
    public static final String IM_V2_BACKUP_URL="im_v2_backup_url";
    public static final String IM_V2_SOCKET_PATH="im_v2_socket_path";
    public static final String PWA_RECOMMEND_ENABLED="pwa_recommend_enabled";
    public static final String PWA_PRIMARY_URL="pwa_primary_url";
    public static final String PWA_BACKUP_URL="pwa_backup_url";
    public static final String COIN="coin";
    public static final String LIVE_TIME_COIN="live_time_coin";
    public static final String VIDEOTYPE="videoType";
    public static final String INPART="inPart";
    public static final String MESSAGE="message";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String USER_NICENAME = "user_nicename";
    public static final String SIGNATURE = "signature";
    public static final String AVATAR_THUMB = "avatar_thumb";
    public static final String DESCRIPTION = "description";

    public static final String SEX = "sex";
    public static final String TRUENAME = "truename";
    public static final String RICHE_TEXT = "rich_text";
    public static final String LAST_LOGIN_TIME = "last_login_time";

    public static final String FANSNUM = "fansnum";
    /**
     * The value of MYRECOMMENDLIST is the generic "list", not a string built from the constant's
     * name, so a lookup through it reads whatever sits under list.
     */
    public static final String MYRECOMMENDLIST = "list";
    public static final String VOTESTOTAL = "votestotal";

    public static final String ICONOFAPP = "iconOfAPP";

    public static final String ACTION = "action";

    public static final String DAILY = "daily";
    public static final String DAY = "day";
    public static final String TOTALCOIN = "totalCoin";
    public static final String CONTENT = "content";

    public static final String SIGNIN = "signin";
    public static final String BONUS_DAY = "bonus_day";

    public static final String NEWSINFO="newsInfo";

    public static final String TITLE="title";
    public static final String CATEGORY="category";
    public static final String BODY="body";
    public static final String PUBLISHTIME="publishtime";

    public static final String ISATTENT="isattent";
    public static final String COVERURL="coverUrl";

    public static final String CIRCLE_ID="circle_id";
    public static final String CIRCLE_FROM="circle_from";

    public static final String TSC="tsc";
    public static final String TSD="tsd";
    public static final String VTYPE="vtype";
    public static final String VIDEO="video";
    public static final String KEYWORD="keyword";
    public static final String TABID="tabid";

    public static final String ARTICLE="article";
    public static final String PUBLISHEDVIDEONUMBER="publishedVideoNumber";
    public static final String PUBLISHEDARTICLENUMBER="publishedArticleNumber";
    public static final String LEVEL_ICON="level_icon";
    public static final String LEVEL_UP="level_up";

    public static final String LUCKYID="luckyId";

    public static final String ISSHOW="isshow";

    public static final String NEWPERSON="newPerson";

    public static final String MODIFY_ADDRESS="modify_address";

    /**
     * html_url is followed by the apk_* names: a download URL, a version, a force-update flag and
     * a description.
     */
    public static final String HTML_URL = "html_url";
    public static final String APK_URL = "apk_url";
    public static final String APK_VER = "apk_ver";
    public static final String APK_IS_FORCE_UPDATE = "apk_is_force_update";
    public static final String APK_DES = "apk_des";

    public static final String LUCKY_SOURCE_TYPE = "lucky_source_type";

    public static final String ICON = "icon";
    public static final String CONSUMPTION = "consumption";
    /**
     * IS_FICTITIOUS and FICTITIOUS_URL, further down, share the fictitious prefix but are separate
     * keys.
     */
    public static final String IS_FICTITIOUS = "is_fictitious";
    public static final String IS_SELF = "is_self";
    public static final String SUBCATEGORIES = "subCategories";
    public static final String CIRCLE_NAME = "circle_name";


    /**
     * ROOMID is all lowercase, while ROOM_ID below holds camelCase roomId. The strings differ, so
     * the two constants are not interchangeable.
     */
    public static final String ROOMID = "roomid";
    public static final String ZBTYPE = "zbtype";
    public static final String ZBTYPE_DETAIL = "zbtype_detail";
    public static final String COVER = "cover";
    public static final String LIVE_TYPE = "live_type";
    public static final String FLVURL = "flvurl";
    /**
     * LIVE1 holds the ASCII "live" and is distinct from LIVE, whose value is the Chinese label.
     */
    public static final String LIVE1 = "live";
    public static final String PUSH = "push";


    public static final String URL = "url";
    public static final String TYPE = "type";

    public static final String LOGIN_CODE = "login_code";

    public static final String FICTITIOUS_URL = "fictitious_url";
    public static final String MALL_HOT_SEARCH_STRING = "mall_hot_search_string";// 商品广告/热门搜索


    public static final String DEVICE_TOKEN = "device_token";
    public static final String LIVEDNUMBER = "livedNumber";
    /**
     * ISLIVE (islive) and IS_LIVE (isLive), and FANSNUM (fansnum) and FANSNUMBER (fansNumber),
     * differ only in case, and Java string comparison is case-sensitive.
     */
    public static final String ISLIVE = "islive";
    public static final String FANSNUMBER = "fansNumber";
    public static final String ZHIBO_TYPE = "zhibo_type";
    public static final String PULL_URL = "pull_url";
    public static final String IS_HORIZONTAL = "is_horizontal";
    public static final String SOURCE_PAGE = "source_page";
    /**
     * WECHAT and WEIXIN have different values and match different keys.
     */
    public static final String WECHAT = "wechat";
    public static final String WEIXIN = "weixin";

    public static final String WXIMAGE = "wximage";

    public static final String ROOM_ID = "roomId";
    /**
     * HOTSEARCHSTRING (hotSearchString) is a separate key from the value of
     * MALL_HOT_SEARCH_STRING, mall_hot_search_string.
     */
    public static final String HOTSEARCHSTRING = "hotSearchString";
    public static final String ISANCHOR = "isanchor";

    public static final String BIRTHDAY = "birthday";

    public static final String QUIZID = "quizid";

    public static final String NUMBER = "number";
    public static final String JUMP_POSITION = "jumpPosition";
    /**
     * JUMP_POSITION_1 adds _1 to the value of JUMP_POSITION, which gives a second, distinct key.
     */
    public static final String JUMP_POSITION_1 = "jumpPosition_1";

    /**
     * The name LIVE_CLOSEBOX does not match its value, live_box_close_byuser, and code that uses
     * the constant gets the value.
     */
    public static final String LIVE_CLOSEBOX = "live_box_close_byuser";

    public static final String IS_LIVE = "isLive";
    public static final String PROJECTID = "projectId";
    public static final String SPECIALNEWS = "specialNews";
    public static final String WANGZHE_HTML_ACTIVITY = "wangzhe_html_activity";
    public static final String WANGZHE_PLAY_LIVE_ACTIVITY = "wangzhe_play_live_activity";
    public static final String WANGZHE_TYPE = "wangzhe_type";

    public static final String LIVE_OR_BOX = "live_or_box_status";

    public static final String IM_VERSION = "im_version";
    public static final String SOCKET_IO_TAG = "socket_io_tag";
    public static final String TYPE_VAL = "type_val";

    public static final String SHARE_URL = "share_url";
    public static final String SHARE_TITLE = "share_title";
    public static final String SHARE_CONTENT = "share_content";
    public static final String SHARE_IMAGE = "share_image";

    /**
     * UPLOAD_VIDEO and PUBLISH_DYNAMIC are Chinese labels for uploading a video and publishing a
     * post, like the display labels near the top.
     */
    public static final String UPLOAD_VIDEO = "上传视频";
    public static final String PUBLISH_DYNAMIC = "发布动态";

    public static final String ADSCONTENT = "adscontent";

    public static final String PAGEVIEW_VIRTUAL = "pageview_virtual";
}
