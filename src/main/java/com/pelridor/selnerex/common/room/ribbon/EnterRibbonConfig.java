/*
 * Holds two process-wide switches for the entrance ribbon behind a lazily created singleton. Both
 * flags are static, so every reference sees the same values, and the setters return the instance
 * so calls can be chained.
 */
package com.pelridor.selnerex.common.room.ribbon;

public class EnterRibbonConfig {
    /** 是否启动入场飘条 */
    private static boolean isEnableRibbon = true;
    /** 当禁用时是否需要加队列【默认：不加】 */
    private static boolean keepAddQueueByDisabledRibbon;

    private EnterRibbonConfig() {}

    public static EnterRibbonConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * True when the ribbon is enabled, or when it is disabled but items should still be queued;
     * with both flags false it returns false.
     */
    public boolean checkRibbonByAddQueue() {
        return isEnableRibbon || keepAddQueueByDisabledRibbon;
    }

    /** @return 是否启动入场飘条 */
    public boolean isEnableRibbon() {
        return isEnableRibbon;
    }

    /**
     * 是否启动入场飘条
     *
     * @param isEnableRibbon 为true是开启飘条
     *
     */
    public EnterRibbonConfig setEnableRibbon(boolean isEnableRibbon) {
        EnterRibbonConfig.isEnableRibbon = isEnableRibbon;
        return this;
    }

    /**
     * 当禁用入场飘条时是否需要加队列【默认：false】
     *
     * @param keepAddQueueByDisabledRibbon 是否加队列
     *
     */
    public EnterRibbonConfig setKeepAddQueueByDisabledRibbon(boolean keepAddQueueByDisabledRibbon) {
        EnterRibbonConfig.keepAddQueueByDisabledRibbon = keepAddQueueByDisabledRibbon;
        return this;
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches this class, and class
     * initialization makes that happen once.
     */
    private static final class SingletonHolder {
        private static final EnterRibbonConfig INSTANCE = new EnterRibbonConfig();
    }
}
