/*
 * An empty, deprecated class with no members or supertype beyond Object.
 */
package com.pelridor.xchat_core.result;

@Deprecated
public class InitResult {
}
