package com.pelridor.xchat_core.recharge.bean;

import java.io.Serializable;

/**
 * The user's online-time detail, as the recharge core reports it (no field is read yet).
 */
public class OnLineDetailBean implements Serializable {
}
