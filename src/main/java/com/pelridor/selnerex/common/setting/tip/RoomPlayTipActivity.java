package com.pelridor.selnerex.common.setting.tip;

/**
 * Deprecated and empty: this class has no members or behaviour.
 */
@Deprecated
public class RoomPlayTipActivity {
}
