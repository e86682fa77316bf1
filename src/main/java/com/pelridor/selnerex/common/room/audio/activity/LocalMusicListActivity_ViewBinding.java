/*
 * Binds the local-music screen's views into LocalMusicListActivity's fields and sends clicks on
 * the back, refresh and empty-state add views to the activity's onClick. The constructor resolves
 * each id under the source view and casts it to the field's widget type. For the three clickable
 * views it also keeps the View here. unbind reverses this exactly once, nulling the activity's
 * fields and then detaching the three listeners.
 */
package com.pelridor.selnerex.common.room.audio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class LocalMusicListActivity_ViewBinding implements Unbinder {
    private LocalMusicListActivity target;

    /**
     * Kept so unbind can still detach the listeners after the activity's fields have been nulled.
     */
    private View backBtnView;
    private View refreshBtnView;
    private View emptyLayoutMusicAddView;

    @UiThread
    public LocalMusicListActivity_ViewBinding(LocalMusicListActivity target) {
        // Searches the window's decor view, so this form works only after the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalMusicListActivity_ViewBinding(final LocalMusicListActivity target,
            View source) {
        this.target = target;

        target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
        // transparentView is bound without a cast, so a view of any type is accepted for this id.
        target.transparentView = Utils.findRequiredView(source, R.id.transparent_view, "field 'transparentView'");
        int back_btn = R.id.back_btn;
        View backBtn = Utils.findRequiredView(source, back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(backBtn, back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = backBtn;
        // Every click lands in target.onClick, which has to branch on the view it is given; the
        // debouncing wrapper ignores a repeat click that comes before the main thread re-enables
        // clicking.
        backBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        int refresh_btn = R.id.refresh_btn;
        View refreshBtn = Utils.findRequiredView(source, refresh_btn, "field 'refreshBtn' and method 'onClick'");
        target.refreshBtn = Utils.castView(refreshBtn, refresh_btn, "field 'refreshBtn'", ImageView.class);
        refreshBtnView = refreshBtn;
        refreshBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        int empty_layout_music_add = R.id.empty_layout_music_add;
        View emptyLayoutMusicAdd = Utils.findRequiredView(source, empty_layout_music_add, "field 'emptyLayoutMusicAdd' and method 'onClick'");
        target.emptyLayoutMusicAdd = Utils.castView(emptyLayoutMusicAdd, empty_layout_music_add, "field 'emptyLayoutMusicAdd'", ImageView.class);
        emptyLayoutMusicAddView = emptyLayoutMusicAdd;
        emptyLayoutMusicAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.emptyBg = Utils.findRequiredViewAsType(source, R.id.empty_bg, "field 'emptyBg'", LinearLayout.class);
        // If any lookup above throws, the fields already assigned stay set on the activity, and no
        // binding object is returned that could unbind them.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMusicListActivity target = this.target;
        // A second call throws, because target is cleared right after this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.imageBg = null;
        target.transparentView = null;
        target.backBtn = null;
        target.refreshBtn = null;
        target.titleLayout = null;
        target.emptyLayoutMusicAdd = null;
        target.emptyBg = null;
        target.recyclerView = null;

        // Detaching the listeners releases their captured reference to the activity.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        refreshBtnView.setOnClickListener(null);
        refreshBtnView = null;
        emptyLayoutMusicAddView.setOnClickListener(null);
        emptyLayoutMusicAddView = null;
    }
}
