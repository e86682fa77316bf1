/*
 * Deprecated placeholder class whose body is empty: no fields, no methods.
 */
package com.pelridor.selnerex.common.top.online;

@Deprecated
public class OnlineUserPresenter {

}
