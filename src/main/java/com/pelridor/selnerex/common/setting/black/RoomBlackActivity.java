package com.pelridor.selnerex.common.setting.black;

/**
 * Deprecated and empty: this class has no members or behaviour.
 */
@Deprecated
public class RoomBlackActivity {
}
