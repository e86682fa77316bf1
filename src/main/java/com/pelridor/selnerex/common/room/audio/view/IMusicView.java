/*
 * Declares a deprecated interface that adds nothing to IMvpBaseView, which it extends.
 */
package com.pelridor.selnerex.common.room.audio.view;

@Deprecated
public interface IMusicView extends com.pelridor.selnerex.libcommon.base.IMvpBaseView {
}
