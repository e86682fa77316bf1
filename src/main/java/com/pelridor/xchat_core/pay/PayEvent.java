package com.pelridor.xchat_core.pay;

/**
 * Events (EventBus) of the wallet.
 */
public class PayEvent {

    /** The user's gold coins changed to goldNum. */
    public static class OnUpdateGold {
        private final int goldNum;

        public OnUpdateGold(int goldNum) {
            this.goldNum = goldNum;
        }

        public int getGoldNum() {
            return goldNum;
        }
    }
}
