package com.pelridor.selnerex.common.ui.me.user.badge.detail;

import android.view.View;

/**
 * Shows the badge in the middle of the gallery full size and shrinks its neighbours.
 */
public class ScaleTransformer implements GalleryLayoutManager.ItemTransformer {

    @Override
    public void transformItem(GalleryLayoutManager layoutManager, View item, float fraction) {
        float scale = 1f - 0.25f * Math.abs(fraction);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
