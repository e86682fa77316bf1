/*
 * Declares an empty deprecated class that implements no interface, not IOrderCore.
 */
package com.pelridor.xchat_core.order;

@Deprecated
public class OrderCoreImpl {
}
