/*
 * Deprecated empty interface; it declares no methods to implement at all.
 */
package com.pelridor.selnerex.common.top.online;

@Deprecated
public interface IOnlineUserView {

}
