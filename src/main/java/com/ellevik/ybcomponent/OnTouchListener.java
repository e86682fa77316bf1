package com.ellevik.ybcomponent;

import android.view.View;

/**
 * Touch listener of an adapter item (a View.OnTouchListener set through the item's super-touch
 * hook); returns whether the event was consumed.
 */
public interface OnTouchListener extends View.OnTouchListener {
}
