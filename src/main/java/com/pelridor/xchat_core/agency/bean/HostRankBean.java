package com.pelridor.xchat_core.agency.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the host ranking of an agency.
 */
public class HostRankBean implements Serializable {

    private List<HostRank> list;

    public List<HostRank> getList() {
        return list;
    }

    public void setList(List<HostRank> list) {
        this.list = list;
    }
}
