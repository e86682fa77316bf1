/*
 * Deprecated empty class that defines no state or operations at all.
 */
package com.pelridor.xchat_core.room.model;

@Deprecated
public class HomeLoverOnlineUserModel {

}
