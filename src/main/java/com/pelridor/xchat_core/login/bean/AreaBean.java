package com.pelridor.xchat_core.login.bean;

import java.io.Serializable;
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
}
