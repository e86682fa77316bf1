/*
 * Gives each of the three mine-list kinds the fixed int code that getType returns: 1, 2 or 3.
 */
package com.pelridor.xchat_core.home.bean;

/**
 * 我的房间列表类型
 */
public enum MineTypeEm {
    /** 最近访问 */
    RECENTLY(1),
    /** 加入的 */
    JOINED(2),
    /** 关注的 */
    FOLLOW(3);

    private final int type;

    MineTypeEm(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
