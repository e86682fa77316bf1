package com.pelridor.selnerex.common.setting;

/**
 * Deprecated and empty: this class has no members or behaviour.
 */
@Deprecated
public class RoomSettingActivity {
}
