/*
 * Wires RankingListActivity's close button to its onCloseClicked method and detaches it again on
 * unbind. The one-argument constructor searches the window's decor view. unbind may run only once:
 * a second call throws because target is already null.
 */
package com.pelridor.selnerex.common.ui.rankinglist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class RankingListActivity_ViewBinding implements Unbinder {
    private RankingListActivity target;

    private View rankingListCloseView;

    @UiThread
    public RankingListActivity_ViewBinding(RankingListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ranking_list_close, "method 'onCloseClicked'");
        rankingListCloseView = view;
        // The debouncing listener drops taps that arrive in quick succession before they reach
        // onCloseClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        rankingListCloseView.setOnClickListener(null);
        rankingListCloseView = null;
    }
}
