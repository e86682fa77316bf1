package com.pelridor.selnerex.common.ui.me.user.view;

/**
 * 个人信息 View
 */
@Deprecated
public interface IUserInfoView {
}
