/*
 * Declares an empty class marked deprecated, holding no fields or methods.
 */
package com.pelridor.selnerex.common.ui.web;

@Deprecated
public class LuckyWheelDialog {
}
