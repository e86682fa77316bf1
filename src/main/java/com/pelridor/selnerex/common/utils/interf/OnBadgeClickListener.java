package com.pelridor.selnerex.common.utils.interf;

import com.pelridor.xchat_core.user.bean.Badge;

/**
 * position identifies the item acted on, alongside the clicked badge.
 */
public interface OnBadgeClickListener {
    /**
     * @param position 操作对象
     * @param badge    徽章
     */
    void onBtnClick(Badge badge, int position);
}
