package com.pelridor.selnerex.common.callback;

/**
 * The choices of the avatar picture menu.
 */
public interface PicOperationCallBack {

    void showProfile();

    void uploadPic();

    void chooseNormalPic();

    void setAvatarWear();
}
