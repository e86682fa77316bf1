/*
 * Shows a full-screen update prompt with a message, an underlined option that exits the app, and a
 * confirm button that starts an update check through a Play Core AppUpdateManager. The manager is
 * obtained and this dialog registered as its install listener when the view is bound, and
 * unregistered when the view is destroyed. Once the install state reports DOWNLOADED, the dialog
 * closes itself and asks for a snackbar under the parent layout, passing the same manager.
 */
package com.pelridor.selnerex.common.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.dialog.BaseCenterDialog;
import com.pelridor.selnerex.common.update.AppUpdateVersion;
import com.pelridor.selnerex.common.utils.ActivityStackManager;

public class UpdateDialog extends BaseCenterDialog implements View.OnClickListener, InstallStateUpdatedListener {
    private static final String KEY_MSG = "msg";
    private Context mContext;
    private String mMsg = "";
    private AppUpdateManager mAppUpdateManager;

    /** Used by the system to rebuild the dialog (rotation, restore). */
    public UpdateDialog() {
    }

    public UpdateDialog(Context context, String msg) {
        this.mContext = context;
        this.mMsg = msg;
        // Kept in the arguments as well, so the dialog rebuilt after a rotation or restore shows it.
        Bundle args = new Bundle();
        args.putString(KEY_MSG, msg);
        setArguments(args);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_update;
    }

    @Override
    public void bindView(View view) {
        // A rebuilt dialog reads its message back from the arguments and uses its new activity.
        if (getArguments() != null) {
            mMsg = getArguments().getString(KEY_MSG, "");
        }
        // The no-argument constructor leaves mContext null, so the hosting activity is used
        // instead. Both the update manager and the later snackbar depend on this context.
        if (mContext == null) {
            mContext = getLifecycleActivity();
        }
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        tvMsg.setText(mMsg);

        view.findViewById(R.id.text_confirm).setOnClickListener(this);

        TextView tvNotNow = view.findViewById(R.id.tvNotNow);
        // OR-ing the flag keeps the paint's existing flags and only adds underlining.
        tvNotNow.getPaint().setFlags(tvNotNow.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        view.findViewById(R.id.tvNotNow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStackManager.getInstance().AppExit();
            }
        });

        mAppUpdateManager = AppUpdateVersion.getUpdateManager(mContext);
        // This registration is balanced by the unregister in onDestroyView, and onStateUpdate only
        // fires while it is in place.
        mAppUpdateManager.registerListener(this);
    }

    @Override
    public void onClick(View v) {
        AppUpdateVersion.checkUpdate(mContext, mAppUpdateManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on bindView having set the manager before the view is destroyed.
        mAppUpdateManager.unregisterListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no window to size, so the layout setup is skipped.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        DisplayMetrics metric = new DisplayMetrics();
        getLifecycleActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        params.dimAmount = getDimAmount();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.alpha = 1f;
        params.dimAmount = 0.6f;
        //设置高度MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // 设置显示的位置
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // These two calls keep the prompt from being closed by back press or an outside touch.
        disableBackPress();
        setCancelOutside(false);
    }

    @Override
    public void onStateUpdate(@NonNull InstallState state) {
        // Other install states, such as downloading or failed, are ignored. Only a finished
        // download closes the prompt and hands off to the snackbar.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            dismiss();
            AppUpdateVersion.popupSnackbar(mContext, R.id.line_parent, mAppUpdateManager);
        }
    }

}
