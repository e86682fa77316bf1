package com.pelridor.xchat_core.msg;

import java.io.Serializable;

/**
 * A room chat message of the old talk interface (no field is read).
 */
public class Message implements Serializable {
}
