package com.pelridor.xchat_core.im.find;

/**
 * <p> 发现通知IM消息的业务层 </p>
 */
@Deprecated
public class IFindCoreImpl {
}
