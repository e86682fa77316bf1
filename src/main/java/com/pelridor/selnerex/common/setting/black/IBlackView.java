/*
 * Deprecated empty interface with no methods for a view to implement.
 */
package com.pelridor.selnerex.common.setting.black;

@Deprecated
public interface IBlackView {

}
