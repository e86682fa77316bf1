/*
 * Single-method callback that hands over the GamesDTO entry the user selected.
 */
package com.pelridor.selnerex.common.callback;

import com.pelridor.xchat_core.user.bean.GamePanelBean;

/**
 * <p> 游戏中心点击游戏后回调 </p>
 */
public interface ClickGameListener {
    void onResult(GamePanelBean.GamesDTO selItem);
}
