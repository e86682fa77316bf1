/*
 * Deprecated empty class with no members or behaviour.
 */
package com.pelridor.xchat_core.user;

@Deprecated
public class AttentionCoreImpl {

}
