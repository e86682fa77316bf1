package com.pelridor.xchat_core.gift;

import com.netease.nim.uikit.bean.GiftInfo;

/**
 * 砸蛋获得的礼物
 */
public class EggGiftInfo extends GiftInfo {
}
