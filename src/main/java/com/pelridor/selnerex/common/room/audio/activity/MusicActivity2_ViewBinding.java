/*
 * Binds MusicActivity2's layout views to its fields and sends clicks on six views to its setClick
 * method. Each required lookup fails at bind time if the id is missing, and the description string
 * names the field or method in that failure. Views used only for clicks are kept in private fields
 * so unbind can remove their listeners. unbind clears every field and listener and can run only
 * once.
 */
package com.pelridor.selnerex.common.room.audio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.selnerex.common.R;

public class MusicActivity2_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private MusicActivity2 target;

    private View viewMusicStatus;
    private View viewLineAdd;
    private View viewLineBack;
    private View viewMusicPrevious;
    private View viewMusicNext;
    private View viewLinePlayAll;


    /**
     * Looks up views from the window's decor view.
     */
    @UiThread
    public MusicActivity2_ViewBinding(MusicActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicActivity2_ViewBinding(final MusicActivity2 target, View source) {
        this.target = target;

        View view;
        // The description string names a field called 'view1', but the view is assigned to
        // statusBarView.
        target.statusBarView = Utils.findRequiredView(source, R.id.view, "field 'view1'");
        target.mSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefresh'", SmartRefreshLayout.class);
        target.mRecyclerMusic = Utils.findRequiredViewAsType(source, R.id.recycler_music, "field 'mRecyclerMusic'", RecyclerView.class);
        target.musicPlayer = Utils.findRequiredViewAsType(source, R.id.music_player, "field 'musicPlayer'", LinearLayout.class);
        // music_status is both a field and a click target, so it is looked up once, cast to
        // ImageView and given the listener.
        view = Utils.findRequiredView(source, R.id.music_status, "field 'musicStatus' and method 'setClick'");
        target.musicStatus = Utils.castView(view, R.id.music_status, "field 'musicStatus'", ImageView.class);
        viewMusicStatus = view;
        // The debouncing listener drops taps that come too close together, then forwards to
        // setClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_add, "field 'mLineAdd' and method 'setClick'");
        target.mLineAdd = Utils.castView(view, R.id.line_add, "field 'mLineAdd'", LinearLayout.class);
        viewLineAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        target.mLineNull = Utils.findRequiredViewAsType(source, R.id.line_null, "field 'mLineNull'", LinearLayout.class);
        // Back, previous, next and play-all are click targets only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.line_back, "method 'setClick'");
        viewLineBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_prvious, "method 'setClick'");
        viewMusicPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_next, "method 'setClick'");
        viewMusicNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.line_play_all, "method 'setClick'");
        viewLinePlayAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setClick(v);
            }
        });

    }

    /**
     * A second call throws IllegalStateException because target is already null. Otherwise it
     * nulls the activity's view fields and removes all six click listeners.
     */
    @Override
    @CallSuper
    public void unbind() {
        MusicActivity2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusBarView = null;
        target.mSmartRefresh = null;
        target.mRecyclerMusic = null;
        target.musicPlayer = null;
        target.musicStatus = null;
        target.mLineAdd = null;
        target.mLineNull = null;

        viewMusicStatus.setOnClickListener(null);
        viewMusicStatus = null;
        viewLineAdd.setOnClickListener(null);
        viewLineAdd = null;
        viewLineBack.setOnClickListener(null);
        viewLineBack = null;
        viewMusicPrevious.setOnClickListener(null);
        viewMusicPrevious = null;
        viewMusicNext.setOnClickListener(null);
        viewMusicNext = null;
        viewLinePlayAll.setOnClickListener(null);
        viewLinePlayAll = null;
    }

}
