package com.pelridor.selnerex.common.room.lover.weekcp.topic.view;

/**
 * 本类已废弃
 *
 */
@Deprecated
public class SoulTopicIndicatorAdapter {
}
