/*
 * Holds a list of game entries whose names, descriptions and pictures are each stored as a map
 * from a language code to a value. Each getCurrent accessor passes one of those maps to
 * getMapValue, which picks the entry for the code returned by DeviceIdUtil.getLanguageCode(),
 * falls back to the "default" key, and otherwise yields null. Both classes are Serializable, and
 * their toString methods print the values resolved for the current language rather than the raw
 * maps.
 */
package com.live.allo.game_center.bean;

import androidx.annotation.NonNull;

import com.selnerex.base_core.util.DeviceIdUtil;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GameListBean implements Serializable {

    /**
     * One game entry holds an id both as a long and as a string, and six language-keyed maps:
     * name, desc, four thumbnail sizes and bigLoadingPic.
     */
    public static class GameItem implements Serializable {
        private Map<String, String> name;
        private Map<String, String> desc;
        private Map<String, String>  thumbnail332x332;
        private Map<String, String>  thumbnail192x192;
        private Map<String, String>  thumbnail128x128;
        private Map<String, String>  thumbnail80x80;

        private Map<String, String>  bigLoadingPic;
        private long mgId;
        private String mgIdStr;

        public Map<String, String> getBigLoadingPic() {
            return bigLoadingPic;
        }

        public String getCurrentBigLoadingPic() {
            return getMapValue(bigLoadingPic);
        }

        public String getCurrentDesc() {
            return getMapValue(desc);
        }

        public String getCurrentName() {
            return getMapValue(name);
        }

        public String getCurrentThumbnail128x128() {
            return getMapValue(thumbnail128x128);
        }

        public String getCurrentThumbnail192x192() {
            return getMapValue(thumbnail192x192);
        }

        public String getCurrentThumbnail332x332() {
            return getMapValue(thumbnail332x332);
        }

        public String getCurrentThumbnail80x80() {
            return getMapValue(thumbnail80x80);
        }

        public Map<String, String> getDesc() {
            return desc;
        }



        /**
         * Returns null for a null map, the value under the current language code if that key
         * exists, else the value under "default", else null. For example, with
         * {"en":"A","default":"B"} a code of "en" gives "A" and "fr" gives "B".
         */
        public String getMapValue(Map<String, String> map) {
            String currentLanguageCode = DeviceIdUtil.getLanguageCode();
            String defaultLan = null;
            if (map == null) {
                return  null;
            }
            // containsKey is used rather than a null test on get, so a key that is present with a
            // null value returns null and does not fall through to "default".
            if (map.containsKey(currentLanguageCode)) {
                return  map.get(currentLanguageCode);
            } else if(map.containsKey("default")){
                return  map.get("default");
            }
            // defaultLan is never reassigned, so a map with neither key yields null here.
            return  defaultLan;
        }

        public long getMgId() {
            return mgId;
        }

        public String getMgIdStr() {
            return mgIdStr;
        }

        public Map<String, String> getName() {
            return name;
        }

        public Map<String, String> getThumbnail128x128() {
            return thumbnail128x128;
        }

        public Map<String, String> getThumbnail192x192() {
            return thumbnail192x192;
        }


        public Map<String, String> getThumbnail332x332() {
            return thumbnail332x332;
        }

        public Map<String, String> getThumbnail80x80() {
            return thumbnail80x80;
        }

        public void setBigLoadingPic(Map<String, String> bigLoadingPic) {
            this.bigLoadingPic = bigLoadingPic;
        }

        public void setDesc(Map<String, String> desc) {
            this.desc = desc;
        }

        public void setMgId(long mgId) {
            this.mgId = mgId;
        }

        public void setMgIdStr(String mgIdStr) {
            this.mgIdStr = mgIdStr;
        }

        public void setName(Map<String, String> name) {
            this.name = name;
        }

        public void setThumbnail128x128(Map<String, String> thumbnail128x128) {
            this.thumbnail128x128 = thumbnail128x128;
        }

        public void setThumbnail192x192(Map<String, String> thumbnail192x192) {
            this.thumbnail192x192 = thumbnail192x192;
        }

        public void setThumbnail332x332(Map<String, String> thumbnail332x332) {
            this.thumbnail332x332 = thumbnail332x332;
        }

        public void setThumbnail80x80(Map<String, String> thumbnail80x80) {
            this.thumbnail80x80 = thumbnail80x80;
        }

        /**
         * Each cur value is resolved through getMapValue at call time, so the same item prints
         * different text when the language code changes.
         */
        @Override
        public @NonNull String toString() {
            return "GameItem{" +
                    "mgId=" + mgId +
                    ", mgIdStr='" + mgIdStr + '\'' +
                    ", curName=" + getCurrentName() +
                    ", curDesc=" + getCurrentDesc() +
                    ", curThumbnail332x332=" + getCurrentThumbnail332x332() +
                    ", curThumbnail192x192=" + getCurrentThumbnail192x192() +
                    ", curThumbnail128x128=" + getCurrentThumbnail128x128() +
                    ", curThumbnail80x80=" + getCurrentThumbnail80x80() +
                    ", curBigLoadingPic=" + getCurrentBigLoadingPic() +
                    '}';
        }
    }

    /**
     * 游戏信息列表
     */
    private List<GameItem> mgInfoList;


    /**
     * Returns the stored list itself, so changes made through the returned list change this bean.
     */
    public List<GameItem> getMgInfoList() {
        return mgInfoList;
    }

    public void setMgInfoList(List<GameItem> mgInfoList) {
        this.mgInfoList = mgInfoList;
    }

    @Override
    public @NonNull String toString() {
        // The list is wrapped in a one-element array, so Arrays.toString adds an outer pair of
        // brackets around the list's own output, for example "[[GameItem{...}]]" for one item. A
        // null list prints as "null".
        return "GameListBean{" +
                "mgInfoList=" + (mgInfoList == null ? null : Arrays.toString(new List[]{mgInfoList})) +
                '}';
    }
}
