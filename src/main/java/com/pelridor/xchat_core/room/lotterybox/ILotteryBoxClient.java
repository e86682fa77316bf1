/*
 * Deprecated empty interface that declares no methods for implementers to provide.
 */
package com.pelridor.xchat_core.room.lotterybox;

@Deprecated
public interface ILotteryBoxClient {

}
