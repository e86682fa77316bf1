/*
 * Deprecated placeholder class; it holds no fields and no methods.
 */
package com.pelridor.selnerex.common.setting;

@Deprecated
public class RoomSettingPresenter {

}
