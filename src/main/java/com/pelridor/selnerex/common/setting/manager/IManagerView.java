/*
 * Deprecated empty interface; no methods are declared for implementers.
 */
package com.pelridor.selnerex.common.setting.manager;

@Deprecated
public interface IManagerView {

}
