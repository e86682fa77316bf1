package com.pelridor.xchat_core.activity;

import com.selnerex.base_core.coremanager.ICore;

/**
 * 个人私信消息 核心接口
 */
public interface IPersonalMessageCore extends ICore {
}
