package com.pelridor.selnerex.common.room.avroom.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.effect.GiftEffectMp4View;
import com.pelridor.selnerex.common.room.avroom.widget.effect.GiftEffectView;

/**
 * Room gift effect layer: an SVGA effect view under an mp4 effect view, both filling this view.
 * The "layer" attribute tells the SVGA effect which layer it plays on.
 */
public class GiftV2View extends FrameLayout {

    public GiftEffectView giftEffectView;
    public GiftEffectMp4View giftEffectMp4View;

    public GiftV2View(Context context) {
        this(context, null);
    }

    public GiftV2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layer = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GiftV2View);
            layer = a.getInt(R.styleable.GiftV2View_layer, 0);
            a.recycle();
        }
        giftEffectView = new GiftEffectView(context);
        giftEffectView.setLayer(layer);
        addView(giftEffectView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        giftEffectMp4View = new GiftEffectMp4View(context);
        addView(giftEffectMp4View, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Stops both effects and frees what they hold; the room calls it when its view goes away.
     */
    public void release() {
        giftEffectView.release();
        giftEffectMp4View.stop();
    }
}
