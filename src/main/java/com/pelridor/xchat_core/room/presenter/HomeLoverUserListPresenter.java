/*
 * Declares an empty deprecated presenter class with no fields or methods.
 */
package com.pelridor.xchat_core.room.presenter;

@Deprecated
public class HomeLoverUserListPresenter {
}
