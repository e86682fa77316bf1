/*
 * Callbacks the lover top presenter uses to refresh the count, member grid and music icon.
 */
package com.pelridor.selnerex.common.top.lover;

public interface ILoverTopView {
    void updateOnlineUserNum(int num);

    void updateAdapter();

    void updateMusicView();
}
