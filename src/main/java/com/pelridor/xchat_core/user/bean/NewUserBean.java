package com.pelridor.xchat_core.user.bean;

/**
 * <p>新用户</p>
 */
@Deprecated
public class NewUserBean {
}
