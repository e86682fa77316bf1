/*
 * Holds one process-wide set of shape settings: a hardware-layer mode, a Locale and an RTL-support
 * flag, each with chainable or plain setters and getters.
 */
package com.ellevik.ybcomponent.widget.shape;

import java.util.Locale;

public class ShapeConfig {
    /**
     * The nested holder class is loaded only on first access, so the instance is created lazily,
     * once, by JVM class initialization.
     */
    public static ShapeConfig get() { return ShapeConfig.HANDLER.INSTANCE; }

    public static final class HANDLER {
        private static final ShapeConfig INSTANCE = new ShapeConfig();
    }

    /**
     * Field initializers run before this body, so the mode starts at 1 even though its field
     * declares 0.
     */
    private ShapeConfig(){ enableHardware(); }

    private int mEnableHardware = 0;//1->enableHardware, 0->displayHardware, -1->skipHardware
    public ShapeConfig enableHardware(){
        mEnableHardware = 1;
        return this;
    }
    public ShapeConfig displayHardware(){
        mEnableHardware = 0;
        return this;
    }
    public ShapeConfig skipHardware(){
        mEnableHardware = -1;
        return this;
    }
    public int getHardwareStatus(){ return mEnableHardware; }

    /**
     * The default locale is captured once, when the instance is built, and does not follow later
     * changes to the system default.
     */
    private Locale mLocale = Locale.getDefault();
    public ShapeConfig setLocale(Locale locale) {
        mLocale = locale;
        return this;
    }
    public Locale getLocale(){ return mLocale; }

    private boolean mEnableRtlLayout = false;
    public void disabledSupportRtlLayout(){ mEnableRtlLayout = false; }
    public void enableSupportRtlLayout(){ mEnableRtlLayout = true; }
    public boolean isEnableRtlLayout(){ return mEnableRtlLayout; }
}
