/*
 * Pairs a boolean flag with an attachment object; each has its own setter, so the flag can be true
 * while the attachment is still null.
 */
package com.pelridor.selnerex.impl.room.info;

import com.pelridor.xchat_core.newim.IMPKAttachment;

import java.io.Serializable;

public class PkInfo implements Serializable {
    private boolean mIsPk;
    private IMPKAttachment mPkAttachment;

    public IMPKAttachment getPkAttachment() {
        return mPkAttachment;
    }

    public boolean isPk() {
        return mIsPk;
    }

    public void setIsPk(boolean isPk) {
        this.mIsPk = isPk;
    }

    public void setPkAttachment(IMPKAttachment PkAttachment) {
        this.mPkAttachment = PkAttachment;
    }
}
