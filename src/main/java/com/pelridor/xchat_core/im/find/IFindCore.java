package com.pelridor.xchat_core.im.find;

/**
 * <p> 发现模块业务接口 </p>
 */
@Deprecated
public interface IFindCore {
}
