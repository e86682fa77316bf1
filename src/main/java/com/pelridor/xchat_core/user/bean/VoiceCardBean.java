package com.pelridor.xchat_core.user.bean;

/**
 * 个人中心卡片
 */
@Deprecated
public class VoiceCardBean {
}
