package com.pelridor.xchat_core.prediction;

public class BaseBean {
}
