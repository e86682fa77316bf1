/*
 * Deprecated empty class with no fields or methods.
 */
package com.pelridor.selnerex.common.ui.widget;

@Deprecated
public class MainTabLayout {}
