/*
 * Deprecated placeholder class with an empty body, no fields or methods.
 */
package com.pelridor.selnerex.common.setting.manager;

@Deprecated
public class RoomManagerPresenter {

}
