/*
 * Gives list item beans a shared selection flag that starts false. The field is package-private,
 * so classes in this package can write it directly as well as through setChecked.
 */
package com.pelridor.xchat_core.user.bean;

import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;

public abstract class ChangeCheckedStatusBean implements IItemData, Serializable {
    boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
