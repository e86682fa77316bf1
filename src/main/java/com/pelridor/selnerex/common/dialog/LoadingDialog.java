package com.pelridor.selnerex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;

/**
 * Full-screen loading indicator dialog. The stored context drives the loading image animation.
 */
public class LoadingDialog extends Dialog {
    private Context context;
    private static LoadingDialog dialog;

    public LoadingDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
    }

    /**
     * Only the first call creates the dialog. Every later caller gets that instance, which is
     * still tied to the first context.
     */
    public static LoadingDialog getInstance(Context context) {
        if (dialog == null) {
            synchronized (LoadingDialog.class) {
                if (dialog == null) {
                    dialog = new LoadingDialog(context);
                }
            }
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        ImageView iv_loading = findViewById(R.id.iv_loading);
        // Starts the loading animation on the image once the layout is inflated.
        ImageLoadUtils.loading(context, iv_loading);
    }
}
