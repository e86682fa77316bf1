/*
 * Holds only a tag string and a per-row item count constant, with no behaviour.
 */
package com.pelridor.selnerex.common.ui.home.fragment;

@Deprecated
public class HotTagFragment {

    public static final String TAG = "HotTagFragment";

    public static final int ITEM_COUNT_BY_ROW = 2;
}
