package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * A new app version the server offers (handed to the update dialog; no field is read yet).
 */
public class CheckUpdataBean implements Serializable {
}
