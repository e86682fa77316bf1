package com.pelridor.xchat_core.auth;

import java.io.Serializable;

/**
 * The account of the last third-party sign-in, kept by the auth core (no field is read yet).
 */
public class ThirdUserInfo implements Serializable {
}
