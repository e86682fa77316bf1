/*
 * Lets the presenter hand banner data to the view and trigger a full-screen animation.
 */
package com.pelridor.selnerex.common.entrance;

import com.pelridor.xchat_core.banner.BannerInfo;

import java.util.List;

public interface IEntranceView {

    void initBannerData(List<BannerInfo> info);

    void playFullScreenCpMerrySvga();

}
