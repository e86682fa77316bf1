/*
 * Shows the user info dialog for a user id on top of a given context, but only when that context
 * is still usable. checkActivityValid gates the call and is checked again just before show. The
 * dialog comes from an ARouter path, and any exception along the way is reported rather than
 * thrown to the caller.
 */
package com.pelridor.selnerex.common.room.user;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;

import app.event.helper.EventHelper;

import java.lang.ref.WeakReference;

public class UserInfoDialogManager {

    /**
     * Returns false for null and for an Activity that is finishing or destroyed; any non-Activity
     * context passes.
     */
    private static boolean checkActivityValid(Context context) {
        if (context == null) {
            return false;
        }

        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return false;
            }
        }

        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    public static void showDialogFragment(Context context, long userId) {
        if (!checkActivityValid(context)) {
            return;
        }

        try {
            WeakReference<Context> weakCon = new WeakReference<>(context);
            // Only a FragmentActivity has the support fragment manager that hosts the dialog;
            // other contexts do nothing.
            if (weakCon.get() instanceof FragmentActivity) {
                DialogFragment fragment = (DialogFragment) ARouter.getInstance()
                        .build("/common/UserInfoDialogFragment")
                        .withLong("user_id", userId)
                        .navigation();
                // An already added fragment is never shown again. It is dismissed only when its
                // state is saved, using the variant that tolerates state loss.
                if (fragment.isAdded()) {
                    if (fragment.isStateSaved()) {
                        fragment.dismissAllowingStateLoss();
                    }
                } else {
                    // show commits a transaction, which is not allowed once state is saved. It is
                    // also skipped if the activity began finishing after the first check.
                    if (!fragment.isStateSaved() && checkActivityValid(weakCon.get())) {
                        fragment.show(((FragmentActivity) weakCon.get()).getSupportFragmentManager(), "UserInfoDialogManager");
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is reported under the tag showDialogFragment, including one from a
            // null navigation result at isAdded.
            EventHelper.reportException(e, "showDialogFragment");
        }
    }
}
