/*
 * Deprecated empty interface; it declares no methods for any view to implement.
 */
package com.pelridor.selnerex.common.setting;

@Deprecated
public interface ISettingView {

}
