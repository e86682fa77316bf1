/*
 * Loads the picture by URL with Glide as a bitmap into a custom target, which both shows it and
 * keeps it for the save button. The bitmap field is set when the load finishes and cleared when
 * Glide clears the target, so the save button only hands on a bitmap the target still holds.
 */
package com.pelridor.selnerex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelridor.selnerex.common.R;

/**
 * Full-screen view of a picture sent in the room chat. Tapping the picture closes it; the save
 * button hands the loaded bitmap to the listener, and does nothing until the picture has loaded.
 */
public class RoomShowImgDialog extends Dialog {

    public interface OnSaveListener {
        void onSave(View view, Bitmap imgBitmap);
    }

    private final String url;
    /**
     * Set through setListener; without one, save does nothing.
     */
    private OnSaveListener listener;
    /**
     * Null until the load finishes and again after Glide clears the target.
     */
    private Bitmap bitmap;

    public RoomShowImgDialog(@NonNull Context context, String url) {
        super(context, R.style.fullDialog);
        this.url = url;
    }

    public void setListener(OnSaveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_room_show_img);
        Window window = getWindow();
        if (window != null) {
            // The window is stretched to match the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        ImageView imageView = findViewById(R.id.iv_image);
        imageView.setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (listener != null && bitmap != null) listener.onSave(v, bitmap);
        });
        // The target is not bound to the view, so the callbacks set the image on the view
        // themselves.
        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bitmap = resource;
                imageView.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // Cleared together with the image, so save cannot hand on a bitmap Glide has
                // released.
                bitmap = null;
                imageView.setImageDrawable(placeholder);
            }
        });
    }
}
