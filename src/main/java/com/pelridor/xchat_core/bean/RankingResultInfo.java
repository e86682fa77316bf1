package com.pelridor.xchat_core.bean;

/**
 *服务器请求数据对象
 */
@Deprecated
public class RankingResultInfo {
}
