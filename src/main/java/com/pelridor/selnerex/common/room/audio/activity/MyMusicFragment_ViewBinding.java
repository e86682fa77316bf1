/*
 * Binds MyMusicFragment's music count text, its list and its swipe-to-refresh container from a
 * given root view, with no click handlers. The caller must supply source, normally the fragment's
 * inflated view, because no constructor here looks it up. unbind clears the three fields and may
 * run only once.
 */
package com.pelridor.selnerex.common.room.audio.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.juxiao.library_ui.widget.NestedScrollSwipeRefreshLayout;
import com.pelridor.selnerex.common.R;

public class MyMusicFragment_ViewBinding implements Unbinder {
    private MyMusicFragment target;

    @UiThread
    public MyMusicFragment_ViewBinding(MyMusicFragment target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another type,
        // naming the field in the error.
        target.tvMusicCount = Utils.findRequiredViewAsType(source, R.id.tv_music_count, "field 'tvMusicCount'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", NestedScrollSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyMusicFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvMusicCount = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
