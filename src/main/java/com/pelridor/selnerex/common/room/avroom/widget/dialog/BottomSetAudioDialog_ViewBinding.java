/*
 * Binds the views of a BottomSetAudioDialog layout to the dialog's fields, wires five of them to
 * click handlers on the dialog, and undoes all of it on unbind. The constructor finds each view by
 * resource id under a root view and casts it to the field's type. For each clickable view it also
 * keeps that view privately, so unbind can remove the listener later. Call unbind once, after
 * construction; a second call throws IllegalStateException because target is already null by then.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.pelridor.selnerex.common.R;

public class BottomSetAudioDialog_ViewBinding implements Unbinder {
    /**
     * Holds the dialog until unbind; null afterwards, which unbind uses to detect that bindings
     * were already cleared.
     */
    private BottomSetAudioDialog target;

    /**
     * These five clickable views are kept only so unbind can detach their listeners, since the
     * dialog's own fields are nulled first.
     */
    private View viewPlayMode;
    private View viewLastOne;
    private View viewSongList;
    private View viewPlayOrPause;
    private View viewNextOne;

    @UiThread
    public BottomSetAudioDialog_ViewBinding(BottomSetAudioDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog must already have
        // a window with its layout set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BottomSetAudioDialog_ViewBinding(final BottomSetAudioDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class; the quoted text names the field in that error message.
        target.dialogSetAudioSongName = Utils.findRequiredViewAsType(source, R.id.dialog_set_audio_song_name, "field 'dialogSetAudioSongName'", TextView.class);
        // For clickable views, the lookup and the cast are separate steps, so the same View
        // instance both fills the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.dialog_set_audio_song_list, "field 'dialogSetAudioSongList' and method 'onDialogSetAudioSongListClicked'");
        target.dialogSetAudioSongList = Utils.castView(view, R.id.dialog_set_audio_song_list, "field 'dialogSetAudioSongList'", ImageView.class);
        viewSongList = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // released, so a rapid double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDialogSetAudioSongListClicked();
            }
        });
        target.dialogSetAudioSongNameAndList = Utils.findRequiredViewAsType(source, R.id.dialog_set_audio_song_name_and_list, "field 'dialogSetAudioSongNameAndList'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.dialog_set_audio_last_one, "field 'dialogSetAudioLastOne' and method 'onDialogSetAudioLastOneClicked'");
        target.dialogSetAudioLastOne = Utils.castView(view, R.id.dialog_set_audio_last_one, "field 'dialogSetAudioLastOne'", ImageView.class);
        viewLastOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDialogSetAudioLastOneClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_set_audio_play_or_pause, "field 'dialogSetAudioPlayOrPause' and method 'onDialogSetAudioPlayOrPauseClicked'");
        target.dialogSetAudioPlayOrPause = Utils.castView(view, R.id.dialog_set_audio_play_or_pause, "field 'dialogSetAudioPlayOrPause'", ImageView.class);
        viewPlayOrPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDialogSetAudioPlayOrPauseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_set_audio_next_one, "field 'dialogSetAudioNextOne' and method 'onDialogSetAudioNextOneClicked'");
        target.dialogSetAudioNextOne = Utils.castView(view, R.id.dialog_set_audio_next_one, "field 'dialogSetAudioNextOne'", ImageView.class);
        viewNextOne = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDialogSetAudioNextOneClicked();
            }
        });
        target.dialogSetAudioPlaySeek = Utils.findRequiredViewAsType(source, R.id.dialog_set_audio_play_seek, "field 'dialogSetAudioPlaySeek'", SeekBar.class);
        view = Utils.findRequiredView(source, R.id.dialog_set_audio_play_mode, "field 'dialogSetAudioPlayMode' and method 'onDialogSetAudioPlayModeClicked'");
        target.dialogSetAudioPlayMode = Utils.castView(view, R.id.dialog_set_audio_play_mode, "field 'dialogSetAudioPlayMode'", ImageView.class);
        viewPlayMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDialogSetAudioPlayModeClicked();
            }
        });
        target.dialogSetAudioPlayContent = Utils.findRequiredViewAsType(source, R.id.dialog_set_audio_play_content, "field 'dialogSetAudioPlayContent'", LinearLayout.class);
        target.sbAudioMonitor = Utils.findRequiredViewAsType(source, R.id.sb_audio_monitor, "field 'sbAudioMonitor'", SwitchButton.class);
        target.musicSeek = Utils.findRequiredViewAsType(source, R.id.music_seek, "field 'musicSeek'", SeekBar.class);
        target.musicNumber = Utils.findRequiredViewAsType(source, R.id.music_number, "field 'musicNumber'", TextView.class);
        target.voiceSeek = Utils.findRequiredViewAsType(source, R.id.voice_seek, "field 'voiceSeek'", SeekBar.class);
        target.voiceNumber = Utils.findRequiredViewAsType(source, R.id.voice_number, "field 'voiceNumber'", TextView.class);
        target.soundFilterList = Utils.findRequiredViewAsType(source, R.id.sound_filter_list, "field 'soundFilterList'", RecyclerView.class);
        target.dialogSetAudioTvCurrentTime = Utils.findRequiredViewAsType(source, R.id.dialog_set_audio_tv_current_time, "field 'dialogSetAudioTvCurrentTime'", TextView.class);
        target.dialogSetAudioTvMusicTotalLength = Utils.findRequiredViewAsType(source, R.id.dialog_set_audio_tv_music_total_length, "field 'dialogSetAudioTvMusicTotalLength'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomSetAudioDialog target = this.target;
        // Guards against a second unbind, which would otherwise run the listener cleanup on views
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before any field is touched.
        this.target = null;

        target.dialogSetAudioSongName = null;
        target.dialogSetAudioSongList = null;
        target.dialogSetAudioSongNameAndList = null;
        target.dialogSetAudioLastOne = null;
        target.dialogSetAudioPlayOrPause = null;
        target.dialogSetAudioNextOne = null;
        target.dialogSetAudioPlaySeek = null;
        target.dialogSetAudioPlayMode = null;
        target.dialogSetAudioPlayContent = null;
        target.sbAudioMonitor = null;
        target.musicSeek = null;
        target.musicNumber = null;
        target.voiceSeek = null;
        target.voiceNumber = null;
        target.soundFilterList = null;
        target.dialogSetAudioTvCurrentTime = null;
        target.dialogSetAudioTvMusicTotalLength = null;

        // Removing each listener stops the view from holding the anonymous listener, which
        // captures the dialog.
        viewSongList.setOnClickListener(null);
        viewSongList = null;
        viewLastOne.setOnClickListener(null);
        viewLastOne = null;
        viewPlayOrPause.setOnClickListener(null);
        viewPlayOrPause = null;
        viewNextOne.setOnClickListener(null);
        viewNextOne = null;
        viewPlayMode.setOnClickListener(null);
        viewPlayMode = null;
    }
}
