package com.pelridor.xchat_core.room.presenter;

public class HomePartyUserListPresenter {
}
