package com.pelridor.selnerex.common.setting.manager;

/**
 * Deprecated and empty: this class has no members or behaviour.
 */
@Deprecated
public class RoomManagerActivity{
}
