package com.pelridor.selnerex.common.ui.area_select.listener;

/**
 * Told which row of the area list the user tapped (the position in the list the adapter shows).
 */
public interface RecyclerAdapterListener {
    void itemClick(int position);
}
