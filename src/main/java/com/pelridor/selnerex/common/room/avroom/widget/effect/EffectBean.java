/*
 * Holds the settings for one SVGA effect playback: the source url, the loop count, optional frame
 * ranges, which parser to use, and sender and target display data. The create factories fill in
 * the url, end-loop range, loop count and queue flag. The setRange methods can be chained
 * afterwards. GiftEffectView reads the url, loop count, ranges, end-loop values and queue flag
 * when it plays the effect. A value of -1 marks a frame bound as unset.
 */
package com.pelridor.selnerex.common.room.avroom.widget.effect;

import androidx.annotation.NonNull;

public class EffectBean {

    /**
     * A nonzero giftId together with animScene 1 is what makes isGift true.
     */
    public int giftId;

    /**
     * A non-empty carId together with animScene 2 is what makes isCar true.
     */
    public String carId;
    /**
     * 动画对应的场景：1 打赏礼物 2 座驾播放
     */
    public int animScene = 1;
    /**
     * A url starting with "http" is downloaded. Anything else is decoded as an asset name, and
     * GiftEffectView first tries to decrypt names that do not start with "svga/".
     */
    private String url;
    @Deprecated
    private int rangeOfStart = -1;  //默认start
    @Deprecated
    private int rangeOfEnd = -1;    //默认end
    @Deprecated
    private int loopCount = 1;
    @Deprecated
    private int endLoopCount = 0;
    @Deprecated
    private int endLoopRangeOfStart = -1;
    @Deprecated
    private int endLoopRangeOfEnd = -1;  //默认end

    /**
     * GiftEffectView chooses between asset and URL decoding from the url prefix, not from this
     * flag.
     */
    private boolean isAssetFile;//是否为资源文件
    /**
     * Read only when a GiftEffectView has no parser yet. true takes the shared parser; false
     * creates a new one for that view.
     */
    private boolean isQueue = false;//是否为队列，SVGAParser 线程安全区分


    private int rocketLevel;

    /**
     * Passes -1 for both end-loop bounds, the same unset value as the field defaults.
     */
    public static EffectBean create(String url, int loopCount, boolean isQueue) {
        return create(url, -1, -1, loopCount, isQueue);
    }

    public static EffectBean create(String url, int endLoopRangeOfStart, int endLoopRangeOfEnd, int loopCount, boolean isQueue) {
        EffectBean effectBean = new EffectBean();
        effectBean.setUrl(url);
        effectBean.setEndLoopRangeOfStart(endLoopRangeOfStart);
        effectBean.setEndLoopRangeOfEnd(endLoopRangeOfEnd);
        effectBean.setLoopCount(loopCount);
        effectBean.setQueue(isQueue);
        return effectBean;
    }

    private String sentAvatar;
    private String sentNick;
    private String targetAvatar;
    private String targetNick;

    public boolean isFromAssets() {
        return url == null ? false : !url.startsWith("http");
    }

    public boolean isGift() {
        // Scene 1 with giftId 0 still counts as not a gift.
        return animScene == 1 && giftId != 0;
    }

    public boolean isCar() {
        // Scene 2 needs a non-null, non-empty carId; "" gives false.
        return animScene == 2 && carId != null && carId.length() > 0;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRocketLevel() {
        return rocketLevel;
    }

    public void setRocketLevel(int rocketLevel) {
        this.rocketLevel = rocketLevel;
    }

    public int getLoopCount() {
        return loopCount;
    }

    /**
     * 总体循环次数，不设置默认为 1 ，若要无限循环，请设置为 Integer.MAX_VALUE
     * 注意：最后一次循环结束后，可能会根据设置的动画区间范围，产生重复段动画。想去掉这一段画面请继续设置下面的结束循环参数()
     */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /**
     * 结束循环次数 默认为 0
     * 如果玩法是：播放一段A区间的相同或者不同动画n次后，再播放另外一段B区间的动画
     * 比如：某角色需要连续走3次，再连续跑2次
     */
    public void setEndLoopCount(int endLoopCount) {
        this.endLoopCount = endLoopCount;
    }

    public int getEndLoopCount() {
        return endLoopCount;
    }

    public int getEndLoopRangeOfEnd() {
        return endLoopRangeOfEnd;
    }

    public int getEndLoopRangeOfStart() {
        return endLoopRangeOfStart;
    }

    /**
     * 传入一段区间上的结束循环动画
     * <p>
     * 如果设置了，结束循环次数，表示当最后一次动画收尾后，剩余的结束循环次数都在由该函数传入的区间循环一段动画。
     */
    public void setEndLoopRangeOfEnd(int endLoopRangeOfEnd) {
        this.endLoopRangeOfEnd = endLoopRangeOfEnd;
    }

    /**
     * 结束循环的区间动画：起始帧
     */
    public void setEndLoopRangeOfStart(int endLoopRangeOfStart) {
        this.endLoopRangeOfStart = endLoopRangeOfStart;
    }

    public boolean isAssetFile() {
        return isAssetFile;
    }

    public void setAssetFile(boolean assetFile) {
        isAssetFile = assetFile;
    }

    /**
     * Returns this so that a start and an end can be set in one chain, e.g.
     * setRangeOfStart(10).setRangeOfEnd(40).
     */
    public EffectBean setRangeOfStart(int start) {
        this.rangeOfStart = start;
        return this;
    }

    public int getRangeOfStart() {
        return rangeOfStart;
    }

    public EffectBean setRangeOfEnd(int end) {
        this.rangeOfEnd = end;
        return this;
    }

    public int getRangeOfEnd() {
        return rangeOfEnd;
    }

    public boolean isQueue() {
        return isQueue;
    }

    public void setQueue(boolean queue) {
        isQueue = queue;
    }

    public String getSentAvatar() {
        return sentAvatar;
    }

    public void setSentAvatar(String sentAvatar) {
        this.sentAvatar = sentAvatar;
    }

    public String getSentNick() {
        return sentNick;
    }

    public void setSentNick(String sentNick) {
        this.sentNick = sentNick;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    @NonNull
    @Override
    public String toString() {
        return "EffectBean{" +
                "giftId=" + giftId +
                ", carId='" + carId + '\'' +
                ", animScene=" + animScene +
                ", url='" + url + '\'' +
                ", rangeOfStart=" + rangeOfStart +
                ", rangeOfEnd=" + rangeOfEnd +
                ", loopCount=" + loopCount +
                ", endLoopCount=" + endLoopCount +
                ", endLoopRangeOfStart=" + endLoopRangeOfStart +
                ", endLoopRangeOfEnd=" + endLoopRangeOfEnd +
                ", isAssetFile=" + isAssetFile +
                ", isQueue=" + isQueue +
                ", rocketLevel=" + rocketLevel +
                ", sentAvatar='" + sentAvatar + '\'' +
                ", sentNick='" + sentNick + '\'' +
                ", targetAvatar='" + targetAvatar + '\'' +
                ", targetNick='" + targetNick + '\'' +
                '}';
    }
}
