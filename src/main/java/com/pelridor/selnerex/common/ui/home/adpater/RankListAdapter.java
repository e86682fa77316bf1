/*
 * Declares an empty deprecated class with no members or behavior.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

@Deprecated
public class RankListAdapter {
}
