package com.pelridor.xchat_core.login.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The countries offered for phone login: the popular ones, all of them, and the one that fits the
 * user now.
 */
public class AreaBean implements Serializable {

    private List<AreaItemBean> hot;
    private List<AreaItemBean> all;
    private AreaItemBean curr;

    public List<AreaItemBean> getHot() {
        return hot;
    }

    public void setHot(List<AreaItemBean> hot) {
        this.hot = hot;
    }

    public List<AreaItemBean> getAll() {
        return all;
    }

    public void setAll(List<AreaItemBean> all) {
        this.all = all;
    }

    public AreaItemBean getCurr() {
        return curr;
    }

    public void setCurr(AreaItemBean curr) {
        this.curr = curr;
    }

    /** A row of the older area picker: an area and whether it came from the hot list. */
    public static class AllBean implements Serializable {
        private final String areaName;
        private final String areaCode;
        private final String icon;
        private final boolean hot;

        public AllBean(AreaItemBean item, boolean hot) {
            this.areaName = item.getAreaName();
            this.areaCode = item.getAreaCode();
            this.icon = item.getIcon();
            this.hot = hot;
        }

        /** The rows for a list of areas (none for a null list), all marked hot or not. */
        public static List<AllBean> of(List<AreaItemBean> items, boolean hot) {
            List<AllBean> rows = new ArrayList<>();
            if (items != null) {
                for (AreaItemBean item : items) rows.add(new AllBean(item, hot));
            }
            return rows;
        }

        public String getAreaName() {
            return areaName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isHot() {
            return hot;
        }
    }
}
