/*
 * Declares a deprecated presenter holding only a public static TAG string.
 */
package com.pelridor.xchat_core.room.presenter;

@Deprecated
public class HomePartyPresenter {

    public static String TAG = "HomePartyPresenter";
}
