/*
 * Deprecated class with no members, so it carries no behaviour.
 */
package com.pelridor.xchat_core.common;

@Deprecated
public class CommonCoreImpl {
}
