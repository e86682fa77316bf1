/*
 * Deprecated placeholder class; its body is empty, with nothing to call.
 */
package com.pelridor.selnerex.common.setting.tip;

@Deprecated
public class RoomPlayTipPresenter  {

}
