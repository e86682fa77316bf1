package com.pelridor.xchat_core.gift;

/**
 * 砸蛋获得的礼物
 */
public class EggGiftInfo extends GiftInfo {
}
