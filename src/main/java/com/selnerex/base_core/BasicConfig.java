package com.selnerex.base_core;

import android.app.Application;
import android.content.Context;

/**
 * App-wide configuration: the application context, build and flavour switches, the directories
 * and channel set at start-up, and a few room values shared between screens.
 * <p>
 * This build is the Google flavour: every flavour index below is 0 (Google; 1 would be Huawei).
 */
public class BasicConfig {

    public static final BasicConfig INSTANCE = new BasicConfig();
    public static final BasicConfig instance = INSTANCE;

    /** Debug switches; the application sets them at start. */
    public static boolean isDebuggable = false;
    public static boolean isDebug = false;
    public static boolean isDebugBuild = false;
    /** Whether the about page shows build details. */
    public static boolean showBuildInfo = false;

    /** Product flavour: 0 Google, 1 Huawei. The other names are read where that choice is made. */
    public static final int FLAVOR_INDEX = 0;
    public static int payType = FLAVOR_INDEX;
    public static int payChannel = FLAVOR_INDEX;
    public static int appChannel = FLAVOR_INDEX;
    public static int storeType = FLAVOR_INDEX;
    public static int appStoreType = FLAVOR_INDEX;
    public static int thirdType = FLAVOR_INDEX;
    public static int channelType = FLAVOR_INDEX;
    public static int channel = FLAVOR_INDEX;
    public static int loginChannel = FLAVOR_INDEX;
    /** Push channel name; empty when none is used. */
    public static String pushChannel = "";

    /** Server environment state: 1 product, 2 local network, other values test. */
    public static final int ENV_PRODUCT = 1;
    /** Environment state chosen on the debug switch page (saved; takes effect on restart). */
    public static int tmpEnvStateProduct = ENV_PRODUCT;
    /** Environment state read at start from what the switch page saved. */
    public static int mTmpEnvStateProduct = ENV_PRODUCT;

    /** Seats in a room; rooms set their own count when they load. */
    public static final int MAX_MIC_COUNT = 9;
    public static int micCount = MAX_MIC_COUNT;
    public static int microCount = MAX_MIC_COUNT;
    public static int VALUE_ROOM_MIC_COUNTS = MAX_MIC_COUNT;

    private Context appContext;
    private volatile boolean foreground;
    private boolean showFollowRedPointWhenInited;
    private String channelName;
    private String appName;
    private String logDir;
    private String configDir;
    private String cacheDir;
    private String channelKey;

    public static BasicConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Environment state the server hosts are picked by at start: in a debuggable build the one
     * saved from the switch page and read at start, else always product.
     */
    public static int getEnvState() {
        return isDebuggable ? mTmpEnvStateProduct : ENV_PRODUCT;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether this is a debuggable build. */
    public boolean isDebuggable() {
        return isDebuggable;
    }

    public Context getAppContext() {
        return appContext;
    }

    public Context getContext() {
        return appContext;
    }

    public Application getApplication() {
        return (Application) appContext;
    }

    public boolean isForeground() {
        return foreground;
    }

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    /** Called each time an activity of the app resumes, after {@link #setForeground(boolean)}. */
    public void onForeground() {
        foreground = true;
    }

    public boolean isShowFollowRedPointWhenInited() {
        return showFollowRedPointWhenInited;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLogDir(String logDir) {
        this.logDir = logDir;
    }

    public void setConfigDir(String configDir) {
        this.configDir = configDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }
}
