package com.pelridor.xchat_core.room.weekcp.bean;

public class HeartValueBean {
}
