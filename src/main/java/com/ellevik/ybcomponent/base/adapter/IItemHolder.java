package com.ellevik.ybcomponent.base.adapter;

import androidx.annotation.NonNull;

/**
 * Told when a holder starts (1), stops (-1, detached) or is recycled (0) showing a position.
 */
public interface IItemHolder<H extends BaseViewHolder> {
    void onHolderChange(@NonNull H holder, int position, int state);
}
