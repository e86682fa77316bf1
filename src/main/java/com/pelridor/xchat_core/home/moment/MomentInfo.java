/*
 * Full moment record: counters, status fields and timestamps layered on the content and media data
 * from its parent classes. Comment and like counts can be changed in place by a signed delta, or
 * replaced outright through the setters. examineStatus takes the three EXAMINE_STATUS constants,
 * and only the failed state has a helper. showLineStateByLocal is a local-only field that starts
 * at -1.
 */
package com.pelridor.xchat_core.home.moment;

import androidx.annotation.NonNull;

/**
 * 文件描述：动态数据core
 *
 */
public class MomentInfo extends MomentMediaInfo {
    /**
     * 审核状态：待审核
     */
    public static final int EXAMINE_STATUS_UNKNOWN = 0;
    /**
     * 审核状态：通过
     */
    public static final int EXAMINE_STATUS_SUC = 1;
    /**
     * 审核状态：未通过
     */
    public static final int EXAMINE_STATUS_FAIL = 2;

    private long id;
    private int areaId;
    private long commentNum;
    private long deleteStatus;
    private int examineStatus;
    private long likeNum;
    private long reportNum;
    private long createTime;
    private long updateTime;

    /**
     * 本地属性
     */
    private int showLineStateByLocal = -1;

    /**
     * Adds a signed delta with no floor: commentNum 5 with addCommentNum(1) gives 6, but adding -1
     * to 0 gives -1, so callers must keep the count from going negative.
     */
    public void addCommentNum(int num) {
        this.commentNum += num;
    }

    /**
     * Works like addCommentNum; the int argument is widened to long before it is added to likeNum.
     */
    public void addLikeCount(int count) {
        this.likeNum += count;
    }

    public int getAreaId() {
        return areaId;
    }

    public long getCommentNum() {
        return commentNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeleteStatus() {
        return deleteStatus;
    }

    public int getExamineStatus() {
        return examineStatus;
    }

    public long getId() {
        return id;
    }

    public long getLikeNum() {
        return likeNum;
    }

    public long getReportNum() {
        return reportNum;
    }

    public int getShowLineStateByLocal() {
        return showLineStateByLocal;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    /**
     * 是否审核失败
     */
    public boolean isExamineFail() {
        // Only EXAMINE_STATUS_FAIL (2) returns true; pending (0), passed (1) and any other value
        // return false.
        return examineStatus == EXAMINE_STATUS_FAIL;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setCommentNum(long commentNum) {
        this.commentNum = commentNum;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteStatus(long deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public void setExamineStatus(int examineStatus) {
        this.examineStatus = examineStatus;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }

    public void setReportNum(long reportNum) {
        this.reportNum = reportNum;
    }



    public void setShowLineStateByLocal(int showLineStateByLocal) {
        this.showLineStateByLocal = showLineStateByLocal;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "MomentInfo{" +
                "id=" + id +
                ", areaId='" + areaId + '\'' +
                ", commentNum=" + commentNum +
                ", deleteStatus=" + deleteStatus +
                ", examineStatus=" + examineStatus +
                ", likeNum=" + likeNum +
                ", reportNum=" + reportNum +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", showLineStateByLocal=" + showLineStateByLocal +
                ", super.String=" + super.toString() +
                '}';
    }
}
