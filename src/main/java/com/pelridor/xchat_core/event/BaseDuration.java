package com.pelridor.xchat_core.event;

public class BaseDuration {
}
