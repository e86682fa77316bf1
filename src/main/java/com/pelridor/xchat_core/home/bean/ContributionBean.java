/*
 * Serializable holder for one room ranking page. The three-argument constructor fills only the
 * ByLocal key fields (tag, date type, list type) and leaves totalGold, me and rankVoList null
 * until their setters run. refreshIntervalTimeByLocal stays 0 until set.
 */
package com.pelridor.xchat_core.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 房间贡献榜/魅力榜数据，带本地缓存用的标签、类型与刷新时间
 */
public class ContributionBean implements Serializable {

    private String tagIdByLocal;
    private int dateTypeByLocal;
    private int listTypeByLocal;
    private long refreshIntervalTimeByLocal; // 本地刷新时间
    /**
     * Kept as text, not a number, so any sum or comparison on it needs parsing first.
     */
    private String totalGold;
    /**
     * Same row type as the rankVoList entries but held apart from that list.
     */
    private RankVoListBean me;
    private List<RankVoListBean> rankVoList;

    /**
     * Leaves every field at its default: null for the strings, the entry and the list, and 0 for
     * the int and long fields.
     */
    public ContributionBean() {
    }

    /**
     * The other list fields are not touched here, so a bean built this way is only a key until
     * data is set on it.
     */
    public ContributionBean(String tagId, int dateType, int listType) {
        this.tagIdByLocal = tagId;
        this.dateTypeByLocal = dateType;
        this.listTypeByLocal = listType;
    }

    public String getTagIdByLocal() {
        return tagIdByLocal;
    }

    public void setTagIdByLocal(String tagIdByLocal) {
        this.tagIdByLocal = tagIdByLocal;
    }

    public int getDateTypeByLocal() {
        return dateTypeByLocal;
    }

    public void setDateTypeByLocal(int dateTypeByLocal) {
        this.dateTypeByLocal = dateTypeByLocal;
    }

    public int getListTypeByLocal() {
        return listTypeByLocal;
    }

    public void setListTypeByLocal(int listTypeByLocal) {
        this.listTypeByLocal = listTypeByLocal;
    }

    public long getRefreshIntervalTimeByLocal() {
        return refreshIntervalTimeByLocal;
    }

    public void setRefreshIntervalTimeByLocal(long refreshIntervalTimeByLocal) {
        this.refreshIntervalTimeByLocal = refreshIntervalTimeByLocal;
    }

    public String getTotalGold() {
        return totalGold;
    }

    public void setTotalGold(String totalGold) {
        this.totalGold = totalGold;
    }

    public RankVoListBean getMe() {
        return me;
    }

    public void setMe(RankVoListBean me) {
        this.me = me;
    }

    public List<RankVoListBean> getRankVoList() {
        return rankVoList;
    }

    public void setRankVoList(List<RankVoListBean> rankVoList) {
        this.rankVoList = rankVoList;
    }
}
