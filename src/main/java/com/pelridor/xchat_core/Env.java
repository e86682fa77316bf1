package com.pelridor.xchat_core;

import com.selnerex.base_core.BasicConfig;

/**
 * Chooses which servers the app talks to and hands the choice to UriProvider. Release builds use
 * the production hosts; a debuggable build uses the environment last picked on the device
 * (BasicConfig.mTmpEnvStateProduct, read from DemoCache at start).
 */
public class Env {

    /** The server environment UriProvider.init builds its hosts from. */
    public enum UriSetting {
        Product,
        Test
    }

    private static final Env INSTANCE = new Env();

    private UriSetting uriSetting = UriSetting.Product;

    private Env() {
    }

    public static Env instance() {
        return INSTANCE;
    }

    public void init() {
        uriSetting = BasicConfig.isDebuggable && BasicConfig.mTmpEnvStateProduct != BasicConfig.ENV_PRODUCT
                ? UriSetting.Test : UriSetting.Product;
        UriProvider.init(uriSetting);
    }

    public UriSetting getUriSetting() {
        return uriSetting;
    }
}
