/*
 * Empty deprecated interface declaring no methods or constants at all.
 */
package com.pelridor.selnerex.common.ui.me.audiocard;

@Deprecated
public interface IChooseGender {
}
