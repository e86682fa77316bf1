package com.pelridor.selnerex.common.utils.interf;

/**
 * One listener covers both copying a value and entering a room by id.
 */
public interface OnBtnClickListener {

    /**
     * 复制信息
     *
     * @param type 3-房间ID，4--uid
     * position  操作对象
     */
    void onBtnClick(int type,int position);

    /**
     * 进房间
     */
    void onInRoom(long id);
}
