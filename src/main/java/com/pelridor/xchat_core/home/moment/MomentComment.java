/*
 * Page of comment entries; the one-argument constructor wraps a single comment in a fresh one-item
 * list and leaves the paging fields at their defaults.
 */
package com.pelridor.xchat_core.home.moment;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：动态评论对象
 *
 */
public class MomentComment extends BaseMomentData<MomentCommentInfo> {

    public MomentComment() {
    }

    public MomentComment(MomentCommentInfo mci) {
        List<MomentCommentInfo> list = new ArrayList<>();
        list.add(mci);
        setList(list);
    }
}
