/*
 * Binds the add-music screen's views into the activity's fields and sends clicks on five of them
 * to the activity's single onClick handler. The constructor finds each view by resource id under
 * the source view and casts it to the field's widget type. For each clickable view it also keeps
 * the plain View in a field of this class, so the listener can be removed later. unbind undoes all
 * of this once: it nulls every injected field on the activity and detaches the five listeners, and
 * a second call throws.
 */
package com.pelridor.selnerex.common.room.audio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class AddMusicListActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private AddMusicListActivity target;

    /**
     * Clickable views are kept here as well as on the activity, because unbind clears the
     * activity's fields first and still needs these references to remove the listeners.
     */
    private View backBtnView;
    private View addMusicBtnView;
    private View musicPlayPauseBtnView;
    private View musicAdjustVoiceView;
    private View emptyLayoutMusicAddView;

    @UiThread
    public AddMusicListActivity_ViewBinding(AddMusicListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMusicListActivity_ViewBinding(final AddMusicListActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under source or the view is not of the
        // given class; the quoted description names the field in that error.
        target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
        target.transparentView = Utils.findRequiredView(source, R.id.transparent_view, "field 'transparentView'");
        int back_btn = R.id.back_btn;
        // Clickable views are found as plain View first and then cast, so the same instance can be
        // stored both on the activity and in this class.
        View backBtn = Utils.findRequiredView(source, back_btn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(backBtn, back_btn, "field 'backBtn'", ImageView.class);
        backBtnView = backBtn;
        // All five clickable views share target.onClick, which must tell them apart by the view
        // passed in; the debouncing listener ignores a repeat click that arrives before the main
        // thread has re-enabled clicks.
        backBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        int add_music_btn = R.id.add_music_btn;
        View addMusicBtn = Utils.findRequiredView(source, add_music_btn, "field 'addMusicBtn' and method 'onClick'");
        target.addMusicBtn = Utils.castView(addMusicBtn, add_music_btn, "field 'addMusicBtn'", ImageView.class);
        addMusicBtnView = addMusicBtn;
        addMusicBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
        int music_play_pause_btn = R.id.music_play_pause_btn;
        View musicPlayPauseBtn = Utils.findRequiredView(source, music_play_pause_btn, "field 'musicPlayPauseBtn' and method 'onClick'");
        target.musicPlayPauseBtn = Utils.castView(musicPlayPauseBtn, music_play_pause_btn, "field 'musicPlayPauseBtn'", ImageView.class);
        musicPlayPauseBtnView = musicPlayPauseBtn;
        musicPlayPauseBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", TextView.class);
        target.artistName = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistName'", TextView.class);
        int music_adjust_voice = R.id.music_adjust_voice;
        View musicAdjustVoice = Utils.findRequiredView(source, music_adjust_voice, "field 'musicAdjustVoice' and method 'onClick'");
        target.musicAdjustVoice = Utils.castView(musicAdjustVoice, music_adjust_voice, "field 'musicAdjustVoice'", ImageView.class);
        musicAdjustVoiceView = musicAdjustVoice;
        musicAdjustVoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.musicBoxLayout = Utils.findRequiredViewAsType(source, R.id.music_box_layout, "field 'musicBoxLayout'", LinearLayout.class);
        int empty_layout_music_add = R.id.empty_layout_music_add;
        View emptyLayoutMusicAdd = Utils.findRequiredView(source, empty_layout_music_add, "field 'emptyLayoutMusicAdd' and method 'onClick'");
        // The view with this id must be an ImageView or a subclass of it, or the cast throws.
        target.emptyLayoutMusicAdd = Utils.castView(emptyLayoutMusicAdd, empty_layout_music_add, "field 'emptyLayoutMusicAdd'", ImageView.class);
        emptyLayoutMusicAddView = emptyLayoutMusicAdd;
        emptyLayoutMusicAdd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.emptyBg = Utils.findRequiredViewAsType(source, R.id.empty_bg, "field 'emptyBg'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMusicListActivity target = this.target;
        // unbind works only once: this.target is cleared just below, so a second call finds null
        // and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the bound views, so they can be
        // garbage-collected once nothing else holds them.
        target.imageBg = null;
        target.transparentView = null;
        target.backBtn = null;
        target.addMusicBtn = null;
        target.titleLayout = null;
        target.musicPlayPauseBtn = null;
        target.songName = null;
        target.artistName = null;
        target.musicAdjustVoice = null;
        target.musicBoxLayout = null;
        target.emptyLayoutMusicAdd = null;
        target.emptyBg = null;
        target.recyclerView = null;

        // Removing each listener releases the anonymous class that captured target, so the views
        // no longer keep the activity reachable.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        addMusicBtnView.setOnClickListener(null);
        addMusicBtnView = null;
        musicPlayPauseBtnView.setOnClickListener(null);
        musicPlayPauseBtnView = null;
        musicAdjustVoiceView.setOnClickListener(null);
        musicAdjustVoiceView = null;
        emptyLayoutMusicAddView.setOnClickListener(null);
        emptyLayoutMusicAddView = null;
    }
}
