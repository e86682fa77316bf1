/*
 * Contract for the room bottom bar, letting its presenter toggle buttons, set the mic and mute
 * icons, show the unread mark and the mic-queue dialog, or redraw everything at once.
 */
package com.pelridor.selnerex.common.room.bottom;

public interface IRoomBottomView {
    void setFaceViewVisible(boolean faceViewVisible);

    void setGiftViewVisible(boolean giftViewVisible);

    void setMicBtnOpenAndEnable(boolean micOpen, boolean enable);

    void setMicUpVisible(boolean micUpVisible);

    void setMicVisible(boolean micVisible);

    void setMoreViewVisible(boolean moreViewVisible);

    void setRemoteMuteOpen(boolean remoteMuteOpen);

    void showMoreMark(boolean showMark);

    void showRankMicDialog();

    void updateBottomView();
}
