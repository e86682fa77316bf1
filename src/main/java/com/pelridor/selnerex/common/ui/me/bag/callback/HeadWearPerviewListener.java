/*
 * Callback that passes a head-wear item's id and url to preview.
 */
package com.pelridor.selnerex.common.ui.me.bag.callback;

public interface HeadWearPerviewListener {

    void preViewHeadWear(String id, String url);
}
