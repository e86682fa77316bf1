package com.pelridor.xchat_core.room.talk.message;

public class TipMessage {
}
