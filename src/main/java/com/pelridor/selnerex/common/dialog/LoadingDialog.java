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
     * A new dialog is created when the context differs from the one the current instance is
     * tied to. Later callers with the same context get that instance.
     */
    public static LoadingDialog getInstance(Context context) {
        if (dialog == null || dialog.context != context) {
            synchronized (LoadingDialog.class) {
                if (dialog == null || dialog.context != context) {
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
