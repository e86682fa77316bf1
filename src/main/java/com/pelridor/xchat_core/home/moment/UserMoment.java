/*
 * A BaseMomentData of MomentListInfo items. The second constructor wraps one MomentListInfo in a
 * new one-element list and passes it to setList.
 */
package com.pelridor.xchat_core.home.moment;

import java.util.ArrayList;
import java.util.List;

public class UserMoment extends BaseMomentData<MomentListInfo> {

    public UserMoment() {
    }

    public UserMoment(MomentListInfo momentListInfo) {
        List<MomentListInfo> list = new ArrayList<>();
        list.add(momentListInfo);
        setList(list);
    }
}
