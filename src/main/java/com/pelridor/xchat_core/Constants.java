package com.pelridor.xchat_core;

/**
 * Constants shared by the core and the screens: storage folders (relative to the app's storage
 * root), intent extras of the login screens and a few fixed ids.
 */
public class Constants {

    public static final String LOG_DIR = "allo/logs";
    public static final String CONFIG_DIR = "allo/config";
    public static final String CACHE_DIR = "allo/cache";
    public static final String HTTP_CACHE_DIR = "allo/http";
    public static final String IMAGE_CACHE_DIR = "allo/image";

    /** Login screens: the phone number, its area (dialling) code and the area's three-letter code. */
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_AREA_CODE = "extra_area_code";
    public static final String EXTRA_AREA_THREE_CODE = "extra_area_three_code";
    public static final String EXTRA_HAS_PWD = "extra_has_pwd";
    public static final String EXTRA_NEW_USER = "extra_new_user";
    /** What the password check screen confirms; see VERIFY_PWD_MODE_*. */
    public static final String EXTRA_VERIFY_PWD_MODE = "extra_verify_pwd_mode";
    public static final String VERIFY_PWD_MODE_DELETE_ACC = "delete_account";

    /** User level from which pictures may be sent in chats. */
    public static final int USER_IMAGE_LEVEL = 3;

    /** Home tag whose first page also loads the live banners. */
    public static final int HOME_LIVE_TAG_ID = 3;

    /** Game started in the current room, sent with click statistics; set when a game starts. */
    public static String CURRENT_ROOM_START_GAME_ID = "0";
}
