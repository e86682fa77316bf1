/*
 * Describes one room face: which numbered frames make up its animation, which make up its result
 * pictures, timing and repeat settings, and the local folder holding its pictures. Every picture
 * is found through getFacePath, which joins that folder, the pinyin prefix and a frame index. The
 * other members are getters and setters that store values without checks.
 */
package com.pelridor.xchat_core.room.face;

import java.io.File;

/**
 * 房间表情：动画帧、结果帧及图片所在目录
 */
public class FaceInfo {

    private int id;
    private String name;
    private String pinyin; // 图片文件名前缀
    /**
     * animationIndexStart and animationIndexEnd bound the frame numbers of the animation part; a
     * frame number is used as the index in getFacePath, so both ends must name pictures present in
     * the folder.
     */
    private int animationIndexStart;
    private int animationIndexEnd;
    private int animationDuration;
    private int repeatCount;
    private int resultIndexStart;
    /**
     * resultIndexStart and resultIndexEnd bound the frame numbers of the result pictures, which
     * are built by the same getFacePath naming as the animation frames.
     */
    private int resultIndexEnd;
    private int resultCount;
    private int resultDuration;
    private int repeat; // 结果是否可重复，0 不可重复
    private int displayType;
    private boolean nobleFace; // 贵族表情
    /**
     * Must be set before getFacePath is called, because every path starts with it.
     */
    private String picturesRootDirectory; // 本地图片目录

    /**
     * 第 index 帧图片的本地路径
     */
    public String getFacePath(int index) {
        // Example: folder "/data/faces", pinyin "dice" and index 5 give "/data/faces/dice_5.png"
        // where File.separator is "/"; the index is not checked against either range.
        return picturesRootDirectory + File.separator + pinyin + "_" + index + ".png";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getAnimationIndexStart() {
        return animationIndexStart;
    }

    public void setAnimationIndexStart(int animationIndexStart) {
        this.animationIndexStart = animationIndexStart;
    }

    public int getAnimationIndexEnd() {
        return animationIndexEnd;
    }

    public void setAnimationIndexEnd(int animationIndexEnd) {
        this.animationIndexEnd = animationIndexEnd;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getResultIndexStart() {
        return resultIndexStart;
    }

    public void setResultIndexStart(int resultIndexStart) {
        this.resultIndexStart = resultIndexStart;
    }

    public int getResultIndexEnd() {
        return resultIndexEnd;
    }

    public void setResultIndexEnd(int resultIndexEnd) {
        this.resultIndexEnd = resultIndexEnd;
    }

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    public int getResultDuration() {
        return resultDuration;
    }

    public void setResultDuration(int resultDuration) {
        this.resultDuration = resultDuration;
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public boolean isNobleFace() {
        return nobleFace;
    }

    public void setNobleFace(boolean nobleFace) {
        this.nobleFace = nobleFace;
    }

    public String getPicturesRootDirectory() {
        return picturesRootDirectory;
    }

    public void setPicturesRootDirectory(String picturesRootDirectory) {
        this.picturesRootDirectory = picturesRootDirectory;
    }
}
