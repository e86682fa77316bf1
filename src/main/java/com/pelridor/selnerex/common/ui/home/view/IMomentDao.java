package com.pelridor.selnerex.common.ui.home.view;

import com.pelridor.xchat_core.home.moment.BaseCommentUser;

import java.util.List;

/**
 * Contract for paged comment lists: appendData adds one page, while setData replaces the whole
 * list.
 */
public interface IMomentDao<T extends BaseCommentUser> {

    /**
     * 增加数据列表
     * @param o 数据
     * @param hasMore 具备更多
     */
    void appendData(List<T> o,boolean hasMore);

    /**
     * 设置数据列表
     * @param o 数据
     */
    void setData(List<T> o);

    /** 判断数据是否有效 */
    boolean isNotEmpty();
}
