package com.pelridor.selnerex.common.ui.me.bag.adapter;

/**
 * 徽章
 */
@Deprecated
public class BagBadgeAdapter {
}
