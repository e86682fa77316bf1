/*
 * Deprecated class that is empty, with no fields or methods.
 */
package com.pelridor.xchat_core.pay.bean;

@Deprecated
public class ExchangeAwardInfo {
}
