package com.pelridor.xchat_core.im.notification;

public class RedMarkEvent {
}
