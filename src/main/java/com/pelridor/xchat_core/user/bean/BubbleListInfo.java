/*
 * Wraps a list of BubbleBean in a Serializable holder. The list is assigned by reference, not
 * copied, and the no-argument constructor leaves it null until setBubbleList is called.
 */
package com.pelridor.xchat_core.user.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class BubbleListInfo implements Serializable {

    private List<BubbleBean> bubbleList;

    public BubbleListInfo(List<BubbleBean> bubbleList) {
        this.bubbleList = bubbleList;
    }

    public BubbleListInfo() {
    }

    public List<BubbleBean> getBubbleList() {
        return bubbleList;
    }

    public void setBubbleList(List<BubbleBean> bubbleList) {
        this.bubbleList = bubbleList;
    }

    @NonNull
    @Override
    public String toString() {
        return "BubbleListInfo{" +
                "bubbleList=" + bubbleList +
                '}';
    }
}
