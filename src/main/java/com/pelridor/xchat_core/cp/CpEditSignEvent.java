package com.pelridor.xchat_core.cp;

public class CpEditSignEvent {
}
