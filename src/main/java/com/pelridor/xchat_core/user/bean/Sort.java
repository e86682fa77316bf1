package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;

/**
 * Sorting of a search result page (no field is read).
 */
public class Sort implements Serializable {
}
