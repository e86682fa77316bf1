/*
 * Empty deprecated class with no members and no behavior at all.
 */
package com.pelridor.selnerex.common.ui.home.view;

@Deprecated
public class HotRecommendView {}
