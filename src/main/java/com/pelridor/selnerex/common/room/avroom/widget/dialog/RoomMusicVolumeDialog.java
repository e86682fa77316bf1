/*
 * Shows a focusable popup with two sliders, from 0 to 100, that set the music playback volume and
 * the recording volume through the IPlayerCore service, plus a cancel text that dismisses it. The
 * constructor registers the popup with CoreManager and EventHelper, inflates the layout, and then
 * seeds each slider from the player's current value. Every progress change is sent to the player
 * at once, not only when the drag ends.
 */
package com.pelridor.selnerex.common.room.avroom.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.player.IPlayerCore;
import com.selnerex.base_core.coremanager.CoreManager;

import app.event.helper.EventHelper;

public class RoomMusicVolumeDialog extends PopupWindow implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private View contentView;
    private SeekBar mSeekBar_music;
    private SeekBar mSeekBar_voice;
    private TextView mTextCancel;
    private Context context;

    public RoomMusicVolumeDialog(Context context) {
        this.context = context;
        CoreManager.addClient(this);
        EventHelper.register(this);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_room_music_volume, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        mSeekBar_music = contentView.findViewById(R.id.seekbar_music);
        mSeekBar_voice = contentView.findViewById(R.id.seekbar_voice);
        mTextCancel = contentView.findViewById(R.id.cancel);
        mTextCancel.setOnClickListener(this);
        setOutsideTouchable(true);
        mSeekBar_music.setMax(100);
        mSeekBar_music.setOnSeekBarChangeListener(this);
        // The listener is attached before setProgress, so seeding fires onProgressChanged and
        // writes the same volume back; a current value of 0 matches the default progress and fires
        // nothing.
        mSeekBar_music.setProgress(CoreManager.getCore(IPlayerCore.class).getCurrentVolume());

        mSeekBar_voice.setMax(100);
        mSeekBar_voice.setOnSeekBarChangeListener(this);
        mSeekBar_voice.setProgress(CoreManager.getCore(IPlayerCore.class).getCurrentRecordingVolume());
    }

    @Override
    public void onClick(View v) {
        // Only the cancel text registers this listener, so any click here closes the popup.
        dismiss();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any bar that is not the music bar is treated as the voice bar. fromUser is ignored, so
        // changes made in code are forwarded as well.
        if (seekBar == mSeekBar_music) {
            CoreManager.getCore(IPlayerCore.class).seekVolume(progress);
        } else {
            CoreManager.getCore(IPlayerCore.class).seekRecordingVolume(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
