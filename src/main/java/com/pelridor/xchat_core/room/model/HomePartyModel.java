package com.pelridor.xchat_core.room.model;

public class HomePartyModel {
}
