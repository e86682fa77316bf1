/*
 * Empty deprecated class with no fields or methods.
 */
package com.pelridor.xchat_core.gift;

@Deprecated
public class LuckDrawBannerInfo {
}
