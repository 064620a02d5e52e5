/*
 * Collects app-wide constants as public static final fields: preference keys, ad identifiers,
 * permission arrays, request codes, local cache paths and remote asset URLs. Remote URLs are built
 * by appending a per-kind folder to BASE_URL. Each JSON file name is shared by a local cache path
 * and a remote URL, so every downloaded JSON has a matching cache file. Local paths call FileUtils
 * when the class is first initialized, so they are fixed for the life of the process. The
 * *_URL_FORMAT fields are templates for String.format.
 */
package com.belravan.photofilters.utils;

import java.io.File;

public class Constants {

    public static final int HTTP_SUCCESS = 200;
    /**
     * Milliseconds in a day, 24*60*60*1000 = 86,400,000; the L suffix makes the whole product long
     * arithmetic.
     */
    public static final long ONE_DAY = 24L * 60 * 60 * 1000;

    public static final String FIRST_INSTALL = "FIRST_INSTALL";
    public static final String AD_FB_NATIIVE_SUCCESS = "YOUR_FB_NATIVE_SUCCESS_PLACEMENT_ID";
    public static final String AD_FB_NATIIVE_SUCCESS_BOX = "YOUR_FB_NATIVE_SUCCESS_BOX_PLACEMENT_ID";
    public static final String AD_FB_NATIIVE_BANNER = "YOUR_FB_NATIVE_BANNER_PLACEMENT_ID";
    public static final String AD_FB_NATIIVE_MAIN_BOX = "YOUR_FB_NATIVE_MAIN_BOX_PLACEMENT_ID";
    public static final String AD_FB_NATIIVE_CHECK_PICTURE = "YOUR_FB_NATIVE_CHECK_PICTURE_PLACEMENT_ID";
    public static final String AD_FB_FULL_LOADING = "YOUR_FB_FULL_LOADING_PLACEMENT_ID";
    public static final String AD_FB_FULL_SUCCESS = "YOUR_FB_FULL_SUCCESS_PLACEMENT_ID";
    public static final String AD_FB_FULL_MAIN = "YOUR_FB_FULL_MAIN_PLACEMENT_ID";
    public static final String AD_FB_FULL_WALLPAPER = "YOUR_FB_FULL_WALLPAPER_PLACEMENT_ID";

    public static final String AD_ADMOB_FULL_LOADING = "YOUR_ADMOB_FULL_LOADING_UNIT_ID";
    public static final String AD_ADMOB_FULL_SUCCESS = "YOUR_ADMOB_FULL_SUCCESS_UNIT_ID";
    public static final String AD_ADMOB_FULL__MAIN = "YOUR_ADMOB_FULL_MAIN_UNIT_ID";
    public static final String AD_ADMOB_FULL_WALLPAPER = "YOUR_ADMOB_FULL_WALLPAPER_UNIT_ID";
    public static final String AD_ADMOB_REWARD_FILTER = "YOUR_ADMOB_REWARD_FILTER_UNIT_ID";
    public static final String AD_ADMOB_REWARD_PATTERN = "YOUR_ADMOB_REWARD_PATTERN_UNIT_ID";

    public static final String BACK_AD_TIME = "BACK_AD_TIME";
    public static final String UPDATE_AD_TIME = "UPDATE_AD_TIME";
    public static final String IS_RATATE = "IS_RATATE";
    public static final String RATING_TIME = "RATING_TIME";
    public static final String IS_ACTION_BAR = "IS_ACTION_BAR";
    public static final String LUT_NAME = "filter.png";
    public static final String FLARE_NAME = "flare.png";
    public static final String PATTERN_NAME = "pattern.jpg";
    /**
     * Request code; together with REQUESTPERMISSION_PICTURE, SELF_PICTURE, CAMERA and
     * SYSTEM_PICTURE it covers 0x65 through 0x69 with no repeats, so a result callback can tell
     * the five requests apart.
     */
    public static final int REQUESTPERMISSION_CAMERA = 0x65;
    /**
     * Asks for camera and storage write together; the two single-entry arrays below hold the same
     * strings for asking one at a time.
     */
    public static final String[] PERMISSION = new String[]{
            "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] PERMISSION_CAMERA = new String[]{
            "android.permission.CAMERA"};
    public static final String[] PERMISSION_WRITE = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Bare file names; each one is reused for both the local cache path under JSON_PATH_PARENT and
     * the remote URL under JSON_BASE_URL.
     */
    public static final String VERSION_JSON_NAME = "version.json";
    public static final String BANNER_JSON_NAME = "banner.json";
    public static final String AD_SWITCH_JSON_NAME = "adswitch.json";
    public static final String FILTER_JSON_NAME = "filter.json";
    public static final String EFFECT_JSON_NAME = "effect.json";
    public static final String FLARE_JSON_NAME = "flare.json";
    public static final String PATTERN_JSON_NAME = "pattern.json";
    public static final String MAGAZINE_JSON_NAME = "wallpaper_magazine.json";
    public static final String FEATURED_JSON_NAME = "wallpaper_featured.json";

    public static final String EFFECT = "effect";
    public static final String FLARE = "flare";
    public static final String PATTERN = "pattern";

    /**
     * Root for all remote assets; every *_BASE_URL below appends a folder under /camera.
     */
    public static final String BASE_URL = "https://assets.example";
    public static final String JSON_BASE_URL = BASE_URL + "/camera/json";
    public static final String FILTER_BASE_URL = BASE_URL + "/camera/filter";
    public static final String FLARE_BASE_URL = BASE_URL + "/camera/flare";
    public static final String PATTERN_BASE_URL = BASE_URL + "/camera/pattern";
    public static final String WALLPAPER_BASE_URL = BASE_URL + "/camera/wallpaper";

    public static final int REQUESTPERMISSION_PICTURE = 0x69;
    public static final int SELF_PICTURE = 0x67;
    public static final int CAMERA = 0x66;
    public static final int SYSTEM_PICTURE = 0x68;

    /**
     * Evaluated once, when the class is initialized, by calling FileUtils.getFilePath(). Static
     * initializers run in text order, so the JSON_PATH_* fields that read this value must stay
     * declared after it.
     */
    public static final String JSON_PATH_PARENT = FileUtils.getFilePath() + "/json";
    public static final String JSON_PATH_BANNER = JSON_PATH_PARENT + File.separator + BANNER_JSON_NAME;
    public static final String JSON_PATH_EFFECT = JSON_PATH_PARENT + File.separator + EFFECT_JSON_NAME;
    public static final String JSON_PATH_FILTER = JSON_PATH_PARENT + File.separator + FILTER_JSON_NAME;
    public static final String JSON_PATH_VERSION = JSON_PATH_PARENT + File.separator + VERSION_JSON_NAME;
    public static final String JSON_PATH_AD = JSON_PATH_PARENT + File.separator + AD_SWITCH_JSON_NAME;
    public static final String JSON_PATH_FLARE = JSON_PATH_PARENT + File.separator + FLARE_JSON_NAME;
    public static final String JSON_PATH_PATTERN = JSON_PATH_PARENT + File.separator + PATTERN_JSON_NAME;

    /**
     * For example JSON_FILTER_URL is BASE_URL + "/camera/json" + File.separator + "filter.json";
     * File.separator is "/" on Android, giving .../camera/json/filter.json.
     */
    public static final String JSON_BANNER_URL = JSON_BASE_URL + File.separator + BANNER_JSON_NAME;
    public static final String JSON_EFFECT_URL = JSON_BASE_URL + File.separator + EFFECT_JSON_NAME;
    public static final String JSON_FILTER_URL = JSON_BASE_URL + File.separator + FILTER_JSON_NAME;
    public static final String JSON_VERSION_URL = JSON_BASE_URL + File.separator + VERSION_JSON_NAME;
    public static final String JSON_AD_URL = JSON_BASE_URL + File.separator + AD_SWITCH_JSON_NAME;
    public static final String JSON_FLARE_URL = JSON_BASE_URL + File.separator + FLARE_JSON_NAME;
    public static final String JSON_PATTERN_URL = JSON_BASE_URL + File.separator + PATTERN_JSON_NAME;

    public static final String FILTER_PATH = FileUtils.getFilePath() + "/filter";
    /**
     * Template with two %s slots that String.format fills in order; for example, the arguments "a"
     * and "b" yield FILTER_BASE_URL + "/a/b/preview.filter".
     */
    public static final String FILTER_PREVIEW_URL_FORMAT = FILTER_BASE_URL + File.separator +
            "%s/%s/preview.filter";

    public static final String FILTER_LUT_URL_FORMAT = FILTER_BASE_URL + File.separator +
            "%s/%s/filter.filter";

    public static final String FLARE_PATH = FileUtils.getFilePath() + "/flare";
    /**
     * Flare templates with a single %s address a file in a top-level folder, while the two-slot
     * forms below address a file one folder deeper.
     */
    public static final String FLARE_PARENT_PREVIEW_URL_FORMAT = FLARE_BASE_URL + File.separator +
            "%s/preview.flare";

    public static final String FLARE_PARENT_BANNER_URL_FORMAT = FLARE_BASE_URL + File.separator +
            "%s/banner.flare";

    public static final String FLARE_PREVIEW_URL_FORMAT = FLARE_BASE_URL + File.separator +
            "%s/%s/preview.flare";

    public static final String FLARE_FLARE_URL_FORMAT = FLARE_BASE_URL + File.separator +
            "%s/%s/flare.flare";

    /**
     * The pattern templates use the same split: one slot for the group-level preview, and two
     * slots for an item's preview or pattern file.
     */
    public static final String PATTERN_GROUP_PREVIRE_URL_FORMAT = PATTERN_BASE_URL + File.separator
            + "%s/preview.pattern";

    public static final String PATTERN_PREVIRE_URL_FORMAT = PATTERN_BASE_URL + File.separator +
            "%s/%s/preview.pattern";

    public static final String PATTERN_PATTERN_URL_FORMAT = PATTERN_BASE_URL + File.separator +
            "%s/%s/pattern.pattern";


    public static final String SMALL_PREVIEW = "-smallpreview";
    public static final String BIG_PREVIEW = "-bigpreview";

    public static final String SELF_PICTURE_PATH = "Camdak";
    public static final String FILE_PROVIDER = "com.camdak.fileProvider";


    //WallPaper
    public static final String WALLPAPER_PATH = FileUtils.getSDPath() + "Wallpaper/";
    /**
     * Wallpaper JSON files follow the same pairing as above: one cache path under JSON_PATH_PARENT
     * and one URL under JSON_BASE_URL for each file name.
     */
    public static final String JSON_PATH_FEATURED = JSON_PATH_PARENT + File.separator
            + FEATURED_JSON_NAME;
    public static final String JSON_PATH_MAGAZINE = JSON_PATH_PARENT + File.separator
            + MAGAZINE_JSON_NAME;
    public static final String JSON_FEATURED_URL = JSON_BASE_URL + File.separator
            + FEATURED_JSON_NAME;
    public static final String JSON_MAGAZINE_URL = JSON_BASE_URL + File.separator
            + MAGAZINE_JSON_NAME;

    //intent
    public static final String INTENT_KEY = "intent_key";
    public static final String INTENT_KEY2 = "intent_key2";

    public static final String SHARED_FILE = "camdak_file";

    public static final String SHAREDELEMENTS = "sharedElements";
    public static final float CROPSCALE = 0.9f;

    public static final String OVERLAY = "OVERLAY";
    public static final String SCREEN = "SCREEN";
    public static final String MULTIPLY="MULTIPLY";
    public static final String SPLICE="SPLICE";
    public static final String SEEK="seek";

    //Weekdary Type
    public static final String WEEKDARY = "WEEKDARY";

    public static final String SECONDARY = "SECONDARY";

}
