/*
 * Describes a room's seat layout as a seat count plus a mode that combines two flags, PK and boss,
 * into the four MicModelEm values. Static helpers report whether a mode is PK or boss and whether
 * a seat index is the boss seat (0) or the manager seat (1); the instance methods forward to them
 * with micType. toServerMicMode maps the count and mode onto a ServerMicModeEm, and the update
 * methods change one flag while keeping the other.
 */
package com.pelridor.xchat_core.room.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class MicMode {
    private int micCount;
    private MicModelEm micType;

    public MicMode() {
    }

    public MicMode(int micCount, MicModelEm micType) {
        this.micCount = micCount;
        this.micType = micType;
    }

    /**
     * Ten seats in NORMAL mode, which toServerMicMode turns into ServerMicModeEm.ten through the
     * seat-count fallback.
     */
    public static MicMode newNormal() {
        return new MicMode(10, MicModelEm.NORMAL);
    }

    /**
     * Two MicModes are equal when their counts and micType names match; micType must be non-null
     * on both, since name() is called on each. For any object that is not a MicMode, Object.equals
     * compares identity, so the result is false.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof MicMode) {
            MicMode o = (MicMode) obj;
            return o.micCount == micCount && Objects.equals(o.micType.name(), micType.name());
        }

        return super.equals(obj);
    }

    public int getMicCount() {
        return micCount;
    }

    public MicModelEm getMicType() {
        return micType;
    }

    public boolean isBossMode() {
        return isBossMode(micType);
    }

    public static boolean isBossMode(MicModelEm modelEm) {
        return modelEm == MicModelEm.BOSS_NO_PK ||
                modelEm == MicModelEm.PK_BOSS;
    }

    public boolean isBossPos(int pos) {
        return isBossPos(micType, pos);
    }

    /**
     * Seat 0 counts as the boss seat only in BOSS_NO_PK and PK_BOSS; in NORMAL or PK_NO_BOSS every
     * position gives false.
     */
    public static boolean isBossPos(MicModelEm modelEm, int pos) {
        return isBossMode(modelEm) && pos == 0;
    }

    public boolean isManagerPos(int pos) {
        return isManagerPos(micType, pos);
    }

    public static boolean isManagerPos(MicModelEm modelEm, int pos) {
        return isBossMode(modelEm) && pos == 1;
    }

    public boolean isPkMode() {
        return isPkMode(micType);
    }

    public static boolean isPkMode(MicModelEm modelEm) {
        return modelEm == MicModelEm.PK_NO_BOSS ||
                modelEm == MicModelEm.PK_BOSS;
    }

    public void setMicCount(int micCount) {
        this.micCount = micCount;
    }

    public void setMicType(MicModelEm micType) {
        this.micType = micType;
    }

    public ServerMicModeEm toServerMicMode() {
        return toServerMicMode(this);
    }

    /**
     * PK is checked first, so PK_BOSS takes the PK branch and never the boss branch. If the typed
     * branch finds no match, the seat count alone decides: BOSS_NO_PK with 10 seats becomes
     * ServerMicModeEm.ten. A seat count with no server mode (8, or the 0 of a new MicMode) gives null.
     */
    @Nullable
    public static ServerMicModeEm toServerMicMode(@NonNull MicMode mode) {
        ServerMicModeEm serverMicMode = null;

        // In this branch only the count is checked, so PK_NO_BOSS with 12 seats also yields
        // twelve_pk_boss, and PK_BOSS with 10 seats yields ten_pk_no_boss.
        if (mode.isPkMode()) {
            if (mode.getMicCount() == 10) {
                serverMicMode = ServerMicModeEm.ten_pk_no_boss;
            } else if (mode.getMicCount() == 12) {
                serverMicMode = ServerMicModeEm.twelve_pk_boss;
            }
        } else if (mode.isBossMode()) {
            if (mode.getMicCount() == 12) {
                serverMicMode = ServerMicModeEm.twelve_boss_no_pk;
            } else if (mode.getMicCount() == 17) {
                serverMicMode = ServerMicModeEm.seventeen_boss_no_pk;
            }
        }

        if (serverMicMode == null) {
            if (mode.getMicCount() == 15) {
                serverMicMode = ServerMicModeEm.fifteen;
            } else if (mode.getMicCount() == 10) {
                serverMicMode = ServerMicModeEm.ten;
            } else if (mode.getMicCount() == 5) {
                serverMicMode = ServerMicModeEm.five;
            }
        }

        return serverMicMode;
    }

    @NonNull
    @Override
    public String toString() {
        return "MicMode{" +
                "micCount=" + micCount +
                ", micType=" + micType +
                '}';
    }

    /**
     * Sets the boss flag and keeps the PK flag, the mirror of updateWithPkStatus: for example,
     * PK_NO_BOSS with true becomes PK_BOSS.
     */
    @Deprecated
    public void updateWithBossStatus(boolean isBoss) {
        if (isBoss) {
            micType = isPkMode() ? MicModelEm.PK_BOSS : MicModelEm.BOSS_NO_PK;
        } else {
            micType = isPkMode() ? MicModelEm.PK_NO_BOSS : MicModelEm.NORMAL;
        }
    }

    /**
     * Sets the PK flag and keeps the boss flag: BOSS_NO_PK with true becomes PK_BOSS, and PK_BOSS
     * with false becomes BOSS_NO_PK. A null micType has neither flag, so true gives PK_NO_BOSS.
     */
    public void updateWithPkStatus(boolean isPk) {
        if (isPk) {
            micType = isBossMode() ? MicModelEm.PK_BOSS : MicModelEm.PK_NO_BOSS;
        } else {
            micType = isBossMode() ? MicModelEm.BOSS_NO_PK : MicModelEm.NORMAL;
        }
    }

    public enum MicModelEm {
        NORMAL, PK_NO_BOSS, BOSS_NO_PK, PK_BOSS
    }

    public enum MicTeamEm {
        TEAM_NO, TEAM_A, TEAM_B
    }

    public enum MicTeamWLEm {
        WIN, LOST, DRAW, NONE
    }
}
