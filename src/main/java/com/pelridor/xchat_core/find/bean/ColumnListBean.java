package com.pelridor.xchat_core.find.bean;

/**
 * A column (section) of the make-friends page, as FindMakeFriendsInfo carries it (no field is read yet).
 */
public class ColumnListBean {
}
