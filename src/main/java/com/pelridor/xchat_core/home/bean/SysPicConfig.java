/*
 * Maps a JSON object whose "medal" key holds three strings, charisma, userLevel and wealth, into a
 * nested object through Gson's SerializedName bindings. Gson reads the key given in each
 * annotation, so renaming a Java field keeps the mapping, while changing an annotation value
 * changes which JSON key is read. A key absent from the JSON leaves its field null.
 */
package com.pelridor.xchat_core.home.bean;

import com.google.gson.annotations.SerializedName;

public class SysPicConfig {

    @SerializedName("medal")
    private MedalDTO medal;

    public MedalDTO getMedal() {
        return medal;
    }

    public void setMedal(MedalDTO medal) {
        this.medal = medal;
    }

    public static class MedalDTO {

        @SerializedName("charisma")
        private String charisma;
        @SerializedName("userLevel")
        private String userLevel;
        @SerializedName("wealth")
        private String wealth;

        public String getCharisma() {
            return charisma;
        }

        public void setCharisma(String charisma) {
            this.charisma = charisma;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(String userLevel) {
            this.userLevel = userLevel;
        }

        public String getWealth() {
            return wealth;
        }

        public void setWealth(String wealth) {
            this.wealth = wealth;
        }
    }

}
