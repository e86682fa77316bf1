/*
 * A BaseViewHolder that also carries a visitor flag, which is false until setVisitor is called;
 * nothing in this class reads the flag.
 */
package com.pelridor.selnerex.common.event;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public class BaseDetailHeader extends BaseViewHolder {

    private boolean isVisitor = false;

    public boolean isVisitor() {
        return isVisitor;
    }

    public void setVisitor(boolean visitor) {
        isVisitor = visitor;
    }

    public BaseDetailHeader(View view) {
        super(view);
    }
}
