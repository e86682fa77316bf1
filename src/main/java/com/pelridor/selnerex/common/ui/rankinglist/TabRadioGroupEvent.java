/*
 * Event object carrying the ranking type and position of a clicked tab; both values are set in the
 * constructor and never change.
 */
package com.pelridor.selnerex.common.ui.rankinglist;

public class TabRadioGroupEvent {

    public static class OnTabClick {
        private int position;
        private int rankingType;

        public OnTabClick(int rankingType, int position) {
            this.rankingType = rankingType;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }

        public int getRankingType() {
            return rankingType;
        }
    }

}
