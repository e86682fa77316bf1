/*
 * Parsed media view of a moment: build() turns the JSON strings inherited from MomentInfoCore into
 * MomentTypeMeta objects, and the toJsonBy methods turn each parsed value back into a JSON string.
 * The isBuild flag caches parsing, so after the raw strings change, resetBuild must be called
 * before build() can parse again. Each media field is parsed in its own try block, so a malformed
 * string is logged and leaves only its own field unset.
 */
package com.pelridor.xchat_core.home.moment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

public class MomentMediaInfo extends MomentInfoCore {
    private List<MomentTypeMeta> imageMetas;
    private MomentTypeMeta previewImageMeta;
    private MomentTypeMeta previewVideoMeta;
    private MomentTypeMeta videoMeta;

    /**
     * 是否已创建
     */
    private boolean isBuild = false;

    /**
     * 解析各媒体 JSON 信息，已解析过则直接返回
     */
    public MomentMediaInfo build() {
        // Returns at once after the first build, so values set through the setters are not
        // overwritten by later calls while the flag stays true.
        if(isBuild) return this;
        // Declared outside the try blocks so each catch can log the exact string that failed to
        // parse.
        String json = null;
        try {
            // 图片信息
            json = getPhotoInfo();
            // A null or empty string skips the assignment and keeps any list already set through
            // setImageMetas; the blocks below follow the same rule.
            if (!TextUtils.isEmpty(json))
                imageMetas = JSON.parseArray(json).toJavaList(MomentTypeMeta.class);//将多个对象转为集合
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("TAG", "MomentMediaInfo.build -> imageMetas: %s", json);
        }

        try {
            // 预览图
            json = getPreviewInfo();
            if (!TextUtils.isEmpty(json))
                previewImageMeta = JSON.parseObject(json, MomentTypeMeta.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("TAG", "MomentMediaInfo.build -> previewImageMeta: %s", json);
        }

        try {
            // Video 预览
            json = getVideoInfo();
            if (!TextUtils.isEmpty(json))
                previewVideoMeta = JSON.parseObject(json, MomentTypeMeta.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("TAG", "MomentMediaInfo.build -> previewVideoMeta: %s", json);
        }

        try {
            // Video
            json = getVideoInfo();
            if (!TextUtils.isEmpty(json))
                videoMeta = JSON.parseObject(json, MomentTypeMeta.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("TAG", "MomentMediaInfo.build -> videoMeta: %s", json);
        }

        // Set even when a parse failed, so a malformed string is not parsed again until resetBuild
        // is called.
        isBuild = true;
        return this;
    }

    public List<MomentTypeMeta> getImageMetas() {
        return imageMetas;
    }

    public MomentTypeMeta getPreviewImageMeta() {
        return previewImageMeta;
    }

    public MomentTypeMeta getPreviewVideoMeta() {
        return previewVideoMeta;
    }

    public MomentTypeMeta getVideoMeta() {
        return videoMeta;
    }

    /**
     * Clears only the flag; parsed fields keep their values until the next build() replaces them,
     * and a field whose string is now empty keeps its old value.
     */
    public void resetBuild(){
        isBuild = false;
    }

    public void setImageMetas(List<MomentTypeMeta> imageMetas) {
        this.imageMetas = imageMetas;
    }

    public void setPreviewImageMeta(MomentTypeMeta previewImageMeta) {
        this.previewImageMeta = previewImageMeta;
    }

    public void setPreviewVideoMeta(MomentTypeMeta previewVideoMeta) {
        this.previewVideoMeta = previewVideoMeta;
    }

    public void setVideoMeta(MomentTypeMeta videoMeta) {
        this.videoMeta = videoMeta;
    }

    @NonNull
    public String toJsonByImageMetas() {
        // A null list gives "" rather than null, which keeps the @NonNull contract; the three
        // methods below follow the same pattern for single metas.
        String json = imageMetas == null ? null : JSON.toJSONString(imageMetas);
        return json == null ? "" : json;
    }

    @NonNull
    public String toJsonByPreviewImageMeta(){
        String json = previewImageMeta==null?null:JSON.toJSONString(previewImageMeta);
        return json==null?"":json;
    }

    @NonNull
    public String toJsonByPreviewVideoMeta(){
        String json = previewVideoMeta==null?null:JSON.toJSONString(previewVideoMeta);
        return json==null?"":json;
    }

    @NonNull
    public String toJsonByVideoMeta(){
        String json = videoMeta==null?null:JSON.toJSONString(videoMeta);
        return json==null?"":json;
    }

    @NonNull
    @Override
    public String toString() {
        // Prints the meta objects serialized again, not the parent's raw JSON strings, and does
        // not call build(), so fields neither built nor set print as empty strings.
        return "MomentMediaInfo{" +
                "imageMetas=" + toJsonByImageMetas() +
                ", previewImageMeta=" + toJsonByPreviewImageMeta() +
                ", previewVideoMeta=" + toJsonByPreviewVideoMeta() +
                ", videoMeta=" + toJsonByVideoMeta() +
                '}';
    }
}
