/*
 * Event object that carries one attention flag, set by setAttention and read back through
 * isAttention.
 */
package com.pelridor.selnerex.common.ui.home.event;

public class AttentionEvent {
    private boolean isAttention;

    public boolean isAttention() {
        return this.isAttention;
    }

    public void setAttention(boolean attention) {
        this.isAttention = attention;
    }
}
