/*
 * One ranking card: an int type plus its RankVo entries. Implementing IItemData lets the card be
 * passed wherever the adapter package expects that type.
 */
package com.pelridor.xchat_core.home.bean;

import com.ellevik.ybcomponent.base.adapter.IItemData;

import java.io.Serializable;
import java.util.List;

/**
 * 首页热门榜单：type 为榜单类型，vos 为前几名
 */
public class PopularRankListBean implements Serializable, IItemData {

    private int type;
    private List<RankVo> vos;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RankVo> getVos() {
        return vos;
    }

    public void setVos(List<RankVo> vos) {
        this.vos = vos;
    }
}
