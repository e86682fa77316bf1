/*
 * Deprecated class with no fields, methods or declared supertype.
 */
package com.pelridor.xchat_core.msg;

@Deprecated
public class MsgCoreImpl {}
