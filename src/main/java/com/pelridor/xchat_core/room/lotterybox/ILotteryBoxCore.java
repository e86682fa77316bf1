/*
 * Deprecated interface with no members, so implementing it requires nothing.
 */
package com.pelridor.xchat_core.room.lotterybox;

@Deprecated
public interface ILotteryBoxCore{
}
