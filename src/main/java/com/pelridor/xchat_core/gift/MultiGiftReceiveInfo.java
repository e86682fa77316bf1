package com.pelridor.xchat_core.gift;

import com.pelridor.xchat_core.newim.bean.GiftMultiMessage;

/**
 * 全麦/多人送礼的接收信息，字段同批量礼物消息
 */
public class MultiGiftReceiveInfo extends GiftMultiMessage {
}
