/*
 * Maps each server mic mode id to a seat count and, through toMicMode, to a MicMode of kind
 * NORMAL, PK_NO_BOSS, BOSS_NO_PK or PK_BOSS. isBossMode and isPkMode answer by building that
 * MicMode. Lookups compare the id field, never the ordinal.
 */
package com.pelridor.xchat_core.room.bean;

import androidx.annotation.NonNull;

/**
 * 服务端的麦模式类型
 */
public enum ServerMicModeEm {
    five(1, 5),
    ten(2, 10),
    fifteen(3, 15),
    ten_pk_no_boss(4, 10),
    twelve_boss_no_pk(5, 12),
    seventeen_boss_no_pk(6, 17),
    twelve_pk_boss(7, 12);

    private final int id;
    private final int micCount;

    ServerMicModeEm(int id, int micCount) {
        this.id = id;
        this.micCount = micCount;
    }

    /**
     * 模式是否合法
     */
    public static boolean isValidId(int id) {
        // Linear scan over the seven constants, whose ids run from 1 to 7. isValidId(4) finds
        // ten_pk_no_boss and returns true; isValidId(0) or isValidId(8) matches none and returns
        // false.
        ServerMicModeEm[] serverMicModeEms = ServerMicModeEm.values();
        for (ServerMicModeEm serverMicModeEm : serverMicModeEms) {
            if (id == serverMicModeEm.getId()) {
                return true;
            }
        }
        return false;
    }

    public int getId() {
        return id;
    }

    public int getMicCount() {
        return micCount;
    }

    public boolean isBossMode() {
        return toMicMode().isBossMode();
    }

    public boolean isPkMode() {
        return toMicMode().isPkMode();
    }

    @NonNull
    public MicMode toMicMode() {
        final MicMode result;
        // Each of the seven constants falls into exactly one branch; for example,
        // twelve_boss_no_pk yields new MicMode(12, BOSS_NO_PK). A new MicMode is built on every
        // call, including every isBossMode or isPkMode call.
        if (id == five.getId() || id == ten.getId() || id == fifteen.getId()) {
            result = new MicMode(micCount, MicMode.MicModelEm.NORMAL);
        } else if (id == ten_pk_no_boss.getId()) {
            result = new MicMode(micCount, MicMode.MicModelEm.PK_NO_BOSS);
        } else if (id == twelve_boss_no_pk.getId() || id == seventeen_boss_no_pk.getId()) {
            result = new MicMode(micCount, MicMode.MicModelEm.BOSS_NO_PK);
        } else if (id == twelve_pk_boss.getId()) {
            result = new MicMode(micCount, MicMode.MicModelEm.PK_BOSS);
        } else {
            result = null;
        }
        return result;
    }
}
