/*
 * Dialog fragment whose show adds or reveals itself in one transaction committed with state loss
 * allowed and never put on the back stack, and whose dismiss is likewise state-loss tolerant with
 * exceptions printed.
 */
package com.pelridor.selnerex.common.base.fragment;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.lifecycle.viewmodel.CreationExtras;

public class BaseDialogFragmentNoBackStack extends androidx.appcompat.app.AppCompatDialogFragment {

    @Override
    public void show(FragmentManager manager, String tag) {
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction();
            // 打开片段的过渡效果
            transaction.setTransition(4097);
            if (this.isAdded()) {
                transaction.show(this);
            } else {
                transaction.add(this, tag);
            }
            // The commit is scheduled rather than run at once, so the dialog appears later; a null
            // manager shows nothing.
            transaction.commitAllowingStateLoss();
        }
    }


    @Override
    public void dismiss() {
       try {
           super.dismissAllowingStateLoss();
       }catch (Exception e){e.printStackTrace();}
    }

    @Override
    @NonNull
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}
