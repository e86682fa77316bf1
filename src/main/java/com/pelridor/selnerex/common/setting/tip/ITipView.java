/*
 * Deprecated empty interface; it defines no methods for any implementer.
 */
package com.pelridor.selnerex.common.setting.tip;

@Deprecated
public interface ITipView {

}
