package com.pelridor.xchat_core.withdraw.bean;

import java.io.Serializable;

/**
 * A withdraw option: its name (e.g. "100钻=1美元", diamonds for an amount of cash) and whether the
 * user may take it now.
 */
public class WithdrwaListInfo implements Serializable {

    public String cashProdName;

    private boolean wd;

    public boolean isWd() {
        return wd;
    }

    public void setWd(boolean wd) {
        this.wd = wd;
    }
}
