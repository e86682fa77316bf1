package com.pelridor.xchat_core.ovo;

public class Intimacy {
}
