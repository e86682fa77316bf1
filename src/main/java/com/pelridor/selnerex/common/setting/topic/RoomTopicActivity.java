package com.pelridor.selnerex.common.setting.topic;

/**
 * Deprecated and empty: this class has no members or behaviour.
 */
@Deprecated
public class RoomTopicActivity {
}
