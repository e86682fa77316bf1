package com.pelridor.selnerex.common.utils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelridor.xchat_core.home.moment.MomentTypeMeta;

import java.util.ArrayList;
import java.util.List;

/**
 * File helpers for picked media.
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * The picked media as moment items to upload: each local file with its size, and for a video
     * also its thumbnail.
     */
    public static List<MomentTypeMeta> getPhotoMomentTypeMeta(List<LocalMedia> result) {
        List<MomentTypeMeta> list = new ArrayList<>();
        if (result == null) {
            return list;
        }
        List<String> paths = AppUtils.getPhotoLocalPath(result);
        for (int i = 0; i < result.size(); i++) {
            LocalMedia media = result.get(i);
            String path = paths.get(i);
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                list.add(new MomentTypeMeta(path, media.getVideoThumbnailPath(), media.getWidth(), media.getHeight()));
            } else {
                list.add(new MomentTypeMeta(path, media.getWidth(), media.getHeight()));
            }
        }
        return list;
    }
}
