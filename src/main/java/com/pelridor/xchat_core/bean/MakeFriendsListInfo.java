package com.pelridor.xchat_core.bean;

import java.io.Serializable;

/**
 * One page of the make-friends list, as the make-friends core reports it (no field is read yet).
 */
public class MakeFriendsListInfo implements Serializable {
}
