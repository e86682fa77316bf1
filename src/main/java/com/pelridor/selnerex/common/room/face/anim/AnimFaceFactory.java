/*
 * Builds an AnimationDrawable for a received face by looking up its FaceInfo by id through the
 * face core. It adds the animation frames from image files once per repeat, then a result frame
 * chosen by display type, and ends with a 10 ms transparent frame. It returns null when the face
 * id is unknown or when the display type is not 0, 1 or 2.
 */
package com.pelridor.selnerex.common.room.face.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.selnerex.base_core.coremanager.CoreManager;
import com.dalvenix.core.util.TextUtil;
import com.pelridor.xchat_core.room.face.FaceInfo;
import com.pelridor.xchat_core.room.face.FaceReceiveInfo;
import com.pelridor.xchat_core.room.face.IFaceCore;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AnimFaceFactory {

    private final static String TAG = "AnimFaceFactory";

    public static AnimationDrawable get(FaceReceiveInfo faceReceiveInfo, Context context, int width, int height) {
        long currentTimeMillis = System.currentTimeMillis();
        AnimationDrawable animationDrawable = new AnimationDrawable();
        FaceInfo findFaceInfoById = CoreManager.getCore(IFaceCore.class).findFaceInfoById(faceReceiveInfo.getFaceId());
        if (findFaceInfoById == null) {
            return null;
        }
        int animationIndexStart = findFaceInfoById.getAnimationIndexStart();
        int animationIndexEnd = findFaceInfoById.getAnimationIndexEnd();
        // Per-frame time is the total duration divided by end minus start, with a divisor of at
        // least 1, so a duration of 1000 with indexes 1 to 5 gives 1000 / 4 = 250 ms.
        int animationDuration = (int) (((((float) findFaceInfoById.getAnimationDuration()) + 0.0f) / ((float) Math.max(1, animationIndexEnd - animationIndexStart))));
        int repeatCount = findFaceInfoById.getRepeatCount();
        // The whole inclusive index range is added once per repeat, so a repeat count of 0 or less
        // adds no animation frames.
        while (repeatCount > 0) {
            int frameIndex = animationIndexStart;
            while (frameIndex <= animationIndexEnd) {
                String facePath = findFaceInfoById.getFacePath(frameIndex);
                // A frame is added only when its file exists and decodes to a bitmap with positive
                // width and height. The decoded bitmap serves only as this check, and the frame
                // drawable is built from the path.
                if (TextUtil.isNotEmpty(facePath) && new File(facePath).exists()) {
                    Bitmap decodeFile = BitmapFactory.decodeFile(facePath);
                    if (decodeFile != null && decodeFile.getWidth() > 0 && decodeFile.getHeight() > 0) {
                        animationDrawable.addFrame(new OneFaceDrawable(context, facePath, width, height), animationDuration);
                    }
                }
                frameIndex++;
            }
            repeatCount--;
        }
        // With no result count, a single 10 ms transparent frame closes the animation and no
        // result is shown.
        if (findFaceInfoById.getResultCount() <= 0) {
            ColorDrawable colorDrawable = new ColorDrawable(0);
            animationDrawable.addFrame(colorDrawable, 10);
            return animationDrawable;
        }
        List<Integer> resultIndexes = faceReceiveInfo.getResultIndexes();
        int resultDuration = findFaceInfoById.getResultDuration();
        List<String> arrayList = new ArrayList<>();
        for (int index = 0; index < resultIndexes.size(); index++) {
            LogUtil.e(TAG, findFaceInfoById.getFacePath(resultIndexes.get(index)));
            arrayList.add(findFaceInfoById.getFacePath(resultIndexes.get(index)));
        }
        int displayType = findFaceInfoById.getDisplayType();
        // Display type 0, or a single result path, shows the first path alone. Type 1 builds a
        // FlowFaceDrawable and type 2 an OverlayFaceDrawable over all paths, so type 1 with three
        // indexes uses the flow drawable while type 1 with one index uses OneFaceDrawable. The
        // single-path branch reads element 0, so it needs at least one result index.
        if (!(displayType == 0 || arrayList.size() == 1)) {
            if (displayType == 1) {
                Drawable flowFaceDrawable = new FlowFaceDrawable(context, arrayList, width, height);
                flowFaceDrawable.setBounds(0, 0, width, height);
                animationDrawable.addFrame(flowFaceDrawable, resultDuration);
            } else if (displayType != 2) {
                return null;
            } else {
                Drawable overlayFaceDrawable = new OverlayFaceDrawable(context, arrayList, width, height);
                overlayFaceDrawable.setBounds(0, 0, width, height);
                animationDrawable.addFrame(overlayFaceDrawable, resultDuration);
            }
        } else {
            animationDrawable.addFrame(new OneFaceDrawable(context, arrayList.get(0), width, height), resultDuration);
        }
        ColorDrawable colorDrawable2 = new ColorDrawable(0);
        colorDrawable2.setBounds(0, 0, width, height);
        animationDrawable.addFrame(new ColorDrawable(0), 10);
        LogUtil.e(TAG, "time consumed: " + (System.currentTimeMillis() - currentTimeMillis));
        return animationDrawable;
    }

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private AnimFaceFactory() {
    }
}
