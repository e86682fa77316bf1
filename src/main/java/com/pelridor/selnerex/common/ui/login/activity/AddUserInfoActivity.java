package com.pelridor.selnerex.common.ui.login.activity;

/**
 * Empty class marked deprecated; it holds no state or behaviour.
 */
@Deprecated
public class AddUserInfoActivity  {
}
