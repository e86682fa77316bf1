/*
 * Holds one intimacy level as plain properties: its number, the lowest and highest intimacy values
 * that belong to it, and its icon.
 */
package com.pelridor.xchat_core.ovo;

import java.io.Serializable;

/**
 * 亲密度等级：level 等级，min~max 为该等级的亲密值范围，icon 为等级图标
 */
public class Intimacy implements Serializable {

    private int level;
    /**
     * min and max are stored as given; nothing here checks that min is not above max or that
     * levels do not overlap.
     */
    private long min;
    private long max;
    private String icon;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getMax() {
        return max;
    }

    public void setMax(long max) {
        this.max = max;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
