/*
 * Carries a list of local music items as an event object; the constructor and setter store the
 * given list by reference, without copying it.
 */
package com.pelridor.selnerex.common.room.audio.event;

import com.pelridor.xchat_core.player.bean.MusicLocalInfo;

import java.util.List;

public class SelectMusicEvent {

    private List<MusicLocalInfo> list;

    public SelectMusicEvent(List<MusicLocalInfo> list) {
        this.list = list;
    }

    public List<MusicLocalInfo> getList() {
        return list;
    }

    public void setList(List<MusicLocalInfo> list) {
        this.list = list;
    }
}
