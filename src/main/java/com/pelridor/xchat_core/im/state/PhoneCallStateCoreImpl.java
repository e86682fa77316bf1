package com.pelridor.xchat_core.im.state;

public class PhoneCallStateCoreImpl {
}
