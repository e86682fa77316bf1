/*
 * Declares only the operations; each overload matches by one key: a listener alone, a view alone,
 * or a view and listener pair. Click and long-click listeners are handled apart, each kind with
 * its own add, contains and remove calls.
 */
package com.ellevik.ybcomponent.clicksub;

import android.view.View;

/**
 * Several click and long-click listeners on one view: add, query and remove them by view,
 * by listener, or by both.
 */
public interface ClickSubDao {
    void addOnClickListener(View view, View.OnClickListener listener);

    boolean containsClick(View.OnClickListener listener);

    void removeOnClickListener(View.OnClickListener listener);

    void addOnLongClickListener(View view, View.OnLongClickListener listener);

    boolean containsLongClick(View.OnLongClickListener listener);

    void removeOnLongClickListener(View.OnLongClickListener listener);

    boolean containsClick(View view);

    void removeOnClickListener(View view);

    boolean containsLongClick(View view);

    void removeOnLongClickListener(View view);

    /**
     * Matches only when this listener is registered on this view; the single-argument forms match
     * on either key alone.
     */
    boolean containsClick(View view, View.OnClickListener listener);

    boolean containsLongClick(View view, View.OnLongClickListener listener);

    void removeOnClickListener(View view, View.OnClickListener listener);

    void removeOnLongClickListener(View view, View.OnLongClickListener listener);
}
