/*
 * Holds the picture config in a lazily created singleton and builds medal image URLs from it.
 * getResultUrlMedal picks a template URL by LevelType, and replaceUrlWithMedal puts the level
 * number into it.
 */
package com.pelridor.xchat_core.manager;

import android.text.TextUtils;

import com.pelridor.xchat_core.home.bean.SysPicConfig;
import com.ellevik.ybutils.utils.log.LogUtil;

public class SysConfigManager {
    private static volatile SysConfigManager configManager;

    public static SysConfigManager getInstance() {
        if (configManager == null) {
            synchronized (SysConfigManager.class) {
                if (configManager == null) {
                    configManager = new SysConfigManager();
                }
            }
        }
        return configManager;
    }

    private SysPicConfig sysPicConfig;

    public enum LevelType {
        WEALTH, CHARM, USER_LEVEL
    }

    /**
     * Returns null when the chosen template is empty.
     */
    public String getResultUrlMedal(LevelType levelType, int userLevel) {

        String result = null;
        switch (levelType) {
            case WEALTH:
                result = replaceUrlWithMedal(getSysConfigForMedal().getWealth(), userLevel);
                break;
            case CHARM:
                result = this.replaceUrlWithMedal(getSysConfigForMedal().getCharisma(), userLevel);
                break;
            case USER_LEVEL:
                result = this.replaceUrlWithMedal(getSysConfigForMedal().getUserLevel(), userLevel);
                break;
        }
        return result;
    }

    /**
     * With no config set, a new MedalDTO is returned instead of null.
     */
    public SysPicConfig.MedalDTO getSysConfigForMedal() {
        if (this.getSysPicConfig() != null) {
            return getSysPicConfig().getMedal();
        } else {
            //如果为空
            return new SysPicConfig.MedalDTO();
        }
    }

    public SysPicConfig getSysPicConfig() {
        return sysPicConfig;
    }

    public String replaceUrlWithMedal(String url, int medalLevel) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Only templates containing "xxx." are changed, and then every "xxx" is replaced;
        // .../wealth_xxx.png with level 7 gives .../wealth_7.png.
        if (url.contains("xxx.")) {
            url = url.replaceAll("xxx", String.valueOf(medalLevel));
        }
        LogUtil.d("----replace after-->" + url);
        return url;
    }

    public void setSysPicConfig(SysPicConfig sysPicConfig) {
        this.sysPicConfig = sysPicConfig;
    }
}
