package com.pelridor.selnerex.common.ui.home.dialog;

/**
 * 新手房间引导Dialog
 */
@Deprecated
public class NewUserRoomGuideDialogFragment {
}
