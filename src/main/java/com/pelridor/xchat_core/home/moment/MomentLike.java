/*
 * Page of like entries; the one-argument constructor wraps a single like in a fresh one-item list
 * and leaves the paging fields at their defaults.
 */
package com.pelridor.xchat_core.home.moment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：动态点赞对象
 *
 */
public class MomentLike extends BaseMomentData<MomentLikeInfo> {

    public MomentLike() {
    }

    public MomentLike(MomentLikeInfo mli) {
        List<MomentLikeInfo> list = new ArrayList<>();
        list.add(mli);
        setList(list);
    }
}
