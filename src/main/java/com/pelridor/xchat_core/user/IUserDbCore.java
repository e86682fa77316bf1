package com.pelridor.xchat_core.user;

/**
 * 用户DB core的接口
 * 用于用户的基本信息的记录
 */
@Deprecated
public interface IUserDbCore {

}
