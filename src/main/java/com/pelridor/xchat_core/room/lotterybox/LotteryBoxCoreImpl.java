/*
 * Deprecated class without fields or methods, so instances carry no behaviour.
 */
package com.pelridor.xchat_core.room.lotterybox;

@Deprecated
public class LotteryBoxCoreImpl{

}
