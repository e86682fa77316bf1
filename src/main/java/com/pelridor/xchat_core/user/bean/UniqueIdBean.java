package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the unique (pretty) ids on sale.
 */
public class UniqueIdBean implements Serializable {

    private List<UniqueId> list;

    public List<UniqueId> getList() {
        return list;
    }

    public void setList(List<UniqueId> list) {
        this.list = list;
    }
}
