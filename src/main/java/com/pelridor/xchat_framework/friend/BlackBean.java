/*
 * Serializable holder of three independent blacklist flags, with plain getters and setters and no
 * logic linking them. Each flag defaults to false, so a field that was never set looks the same as
 * a negative answer.
 */
package com.pelridor.xchat_framework.friend;

import java.io.Serializable;

public class BlackBean implements Serializable {
    private boolean inBlacklist;
    private boolean checkBothSides;
    private boolean inTgUserBlacklist;

    public boolean isCheckBothSides() {
        return checkBothSides;
    }

    public boolean isInBlacklist() {
        return inBlacklist;
    }

    public boolean isInTgUserBlacklist() {
        return inTgUserBlacklist;
    }

    public void setCheckBothSides(boolean checkBothSides) {
        this.checkBothSides = checkBothSides;
    }

    public void setInBlacklist(boolean inBlacklist) {
        this.inBlacklist = inBlacklist;
    }

    public void setInTgUserBlacklist(boolean inTgUserBlacklist) {
        this.inTgUserBlacklist = inTgUserBlacklist;
    }
}
