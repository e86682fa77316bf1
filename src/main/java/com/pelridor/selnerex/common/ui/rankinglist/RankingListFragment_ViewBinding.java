/*
 * Binds RankingListFragment's annotated fields to views found under a source view and wires the
 * create-room text to onGroupCpClicked. The constructor does every lookup and keeps the target and
 * the clickable view; unbind clears them again and may run only once.
 */
package com.pelridor.selnerex.common.ui.rankinglist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;

public class RankingListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, which uses null to detect a second call.
     */
    private RankingListFragment target;

    /**
     * Kept only so unbind can remove its click listener.
     */
    private View rankingListMyGroupCpView;

    @UiThread
    public RankingListFragment_ViewBinding(final RankingListFragment target, View source) {
        this.target = target;

        // Each lookup is required and type-checked by Butter Knife's Utils, so a missing id or
        // wrong view class fails here rather than leaving a null field.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.rankingListMyRanking = Utils.findRequiredViewAsType(source, R.id.ranking_list_my_ranking, "field 'rankingListMyRanking'", TextView.class);
        target.rankingListMyAvatar = Utils.findRequiredViewAsType(source, R.id.ranking_list_my_avatar, "field 'rankingListMyAvatar'", CircleImageView.class);
        target.rankingListHerAvatar = Utils.findRequiredViewAsType(source, R.id.ranking_list_her_avatar, "field 'rankingListHerAvatar'", CircleImageView.class);
        target.rankingListMyRankingIsOn = Utils.findRequiredViewAsType(source, R.id.ranking_list_my_ranking_is_on, "field 'rankingListMyRankingIsOn'", TextView.class);
        target.rankingListMyRankingReceiveNumber = Utils.findRequiredViewAsType(source, R.id.ranking_list_my_ranking_receive_number, "field 'rankingListMyRankingReceiveNumber'", TextView.class);
        target.rankingListMyRankingDistance = Utils.findRequiredViewAsType(source, R.id.ranking_list_my_ranking_distance, "field 'rankingListMyRankingDistance'", TextView.class);
        target.rankingListMyRankingDistanceText = Utils.findRequiredViewAsType(source, R.id.ranking_list_my_ranking_distance_text, "field 'rankingListMyRankingDistanceText'", TextView.class);
        View view;
        // Looked up once and used both for the field, after a cast, and for the click handler.
        view = Utils.findRequiredView(source, R.id.ranking_list_my_group_cp, "field 'rankingListMyGroupCp' and method 'onGroupCpClicked'");
        target.rankingListMyGroupCp = Utils.castView(view, R.id.ranking_list_my_group_cp, "field 'rankingListMyGroupCp'", TextView.class);
        rankingListMyGroupCpView = view;
        // DebouncingOnClickListener drops taps that follow each other too closely before it calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGroupCpClicked();
            }
        });
        target.rankingListMyself = Utils.findRequiredViewAsType(source, R.id.ranking_list_myself, "field 'rankingListMyself'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankingListFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.rankingListMyRanking = null;
        target.rankingListMyAvatar = null;
        target.rankingListHerAvatar = null;
        target.rankingListMyRankingIsOn = null;
        target.rankingListMyRankingReceiveNumber = null;
        target.rankingListMyRankingDistance = null;
        target.rankingListMyRankingDistanceText = null;
        target.rankingListMyGroupCp = null;
        target.rankingListMyself = null;

        // Removing the listener drops the view's reference to the anonymous listener and, through
        // it, to the fragment.
        rankingListMyGroupCpView.setOnClickListener(null);
        rankingListMyGroupCpView = null;
    }
}
