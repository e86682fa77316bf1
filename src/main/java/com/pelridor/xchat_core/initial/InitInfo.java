/*
 * Deprecated placeholder class with no fields, constructors or methods.
 */
package com.pelridor.xchat_core.initial;

@Deprecated
public class InitInfo {
}
