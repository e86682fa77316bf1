/*
 * Serializable wrapper pairing one CpInfoDetail (cpVO) with a long total. toString delegates to
 * CpInfoDetail's toString, so the nested users are not printed, and an unset cpVO prints as null.
 */
package com.pelridor.xchat_core.cp;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class UCpInfo implements Serializable {
    private CpInfoDetail cpVO;
    private long total;


    public CpInfoDetail getCpVO() {
        return cpVO;
    }

    public long getTotal() {
        return total;
    }

    public void setCpVO(CpInfoDetail cpVO) {
        this.cpVO = cpVO;
    }


    public void setTotal(long total) {
        this.total = total;
    }

    @NonNull
    @Override
    public String toString() {
        return "UCpInfo{" +
                "cpVO=" + cpVO +
                ", total=" + total +
                '}';
    }
}
