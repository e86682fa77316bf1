package com.pelridor.xchat_core.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's noble points records.
 */
public class PointsRecordBean implements Serializable {

    private List<PointsRecord> list;

    public List<PointsRecord> getList() {
        return list;
    }

    public void setList(List<PointsRecord> list) {
        this.list = list;
    }
}
