/*
 * Declares a deprecated holder whose nested LoginSuccess type carries no data.
 */
package com.pelridor.xchat_core.auth;

@Deprecated
public class AuthEvent {

    public static class LoginSuccess {
    }
}
