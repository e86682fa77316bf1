/*
 * Event holding only an int tag; BagBubbleFragment posts it on EventBus, tagged with its page id,
 * when no bag item is checked.
 */
package com.pelridor.selnerex.common.ui.me.bag.event;

import androidx.annotation.NonNull;

/**
 *文件描述：包裹选择状态事件
 */
public class BagNothingCheckedBean {
    private final int tag;

    public BagNothingCheckedBean(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    @NonNull
    @Override
    public String toString() {
        return "BagNothingCheckedBean{" +
                "tag='" + tag + '\'' +
                '}';
    }
}
