package com.ellevik.ybcomponent.base.adapter;

import android.widget.PopupMenu;

/**
 * Lets an adapter adjust an item's pop-up menu for that item's data before it shows.
 */
public interface IItemMenu<E extends IItemData> {
    void callMenuAttr(PopupMenu popupMenu, E data);
}
