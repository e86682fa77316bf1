package com.pelridor.selnerex.common.ui.home.adpater

/**
 * - 榜单助手-领奖
 */
@Deprecated("")
class RankHelperRewardAdapter
