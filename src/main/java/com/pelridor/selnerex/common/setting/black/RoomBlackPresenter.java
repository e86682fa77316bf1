/*
 * Deprecated placeholder class; it declares no fields or methods at all.
 */
package com.pelridor.selnerex.common.setting.black;

@Deprecated
public class RoomBlackPresenter {

}
