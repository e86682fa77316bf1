/*
 * Declares an empty deprecated class with no fields or methods.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

@Deprecated
public class BannerAdapter4 {
}
