/*
 * Holds process-wide switches for pop-up ribbon ads and answers whether a ribbon may be queued:
 * when enabled, always; when disabled, keepAddQueueByDisabledRibbon decides.
 */
package com.ellevik.ybcomponent.widget.ribbon.config

/**
 * 进入广告配置<br></br>
 */
class EnterRibbonConfig private constructor() {
    companion object {
        /**
         * Both flags live in the companion, so every reference from get() reads and writes the
         * same values; the defaults allow queuing.
         */
        private var isEnableRibbon = true //启用弹窗广告
        private var keepAddQueueByDisabledRibbon = false //禁用弹窗广告时是否继续添加队列

        /**
         * Created once, on the first get(); the setters return it for chaining.
         */
        private val i: EnterRibbonConfig by lazy { EnterRibbonConfig() }

        @JvmStatic
        fun get(): EnterRibbonConfig = i
    }

    /**
     * 是否启用弹窗广告
     */
    fun isEnableRibbon() = isEnableRibbon

    /**
     * 设置启用弹窗广告
     * @param enable Boolean true：启用；false：禁用
     */
    fun setEnableRibbon(enable: Boolean) = apply { EnterRibbonConfig.isEnableRibbon = enable }

    /**
     * 禁用弹窗广告时是否继续添加队列
     *
     * @param enable Boolean true：开启；false：关闭
     */
    fun setKeepAddQueueByDisabledRibbon(enable: Boolean) =
        apply { EnterRibbonConfig.keepAddQueueByDisabledRibbon = enable }

    /**
     * 检查是否可以将元素加入队列<br></br>
     * [isEnableRibbon]为true：始终可以加入队列<br></br>
     * [isEnableRibbon]为false：由keepAddQueueByDisabledRibbon决定是否加入队列
     *
     * @return 是否可以加入队列
     */
    fun checkRibbonByAddQueue(): Boolean = if (isEnableRibbon) true else keepAddQueueByDisabledRibbon
}
