package com.pelridor.xchat_core.bean;

/**
 * 排行信息详情
 */
@Deprecated
public class RankingInfo {
}
