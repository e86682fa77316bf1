/*
 * Base dialog for sheets anchored to the bottom of the screen: full width, horizontally centred,
 * sliding in with the bottom-translate animation and with no dimming behind. It registers with
 * CoreManager for the fragment's whole lifetime, so subclasses can take core events between
 * onCreate and onDestroy.
 */
package com.pelridor.selnerex.common.prediction;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.selnerex.base_core.coremanager.CoreManager;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseDialogFragmentV2;

public class BaseBottomFragment extends BaseDialogFragmentV2 {

    @Override
    protected int getAnimStyle() {
        return R.style.dialogAnimOfBottomTranslate;
    }

    @Override
    protected float getDimAmount() {
        // A dim amount of zero leaves the content behind the dialog undarkened.
        return 0;
    }

    @Override
    protected int layoutWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy, so events stop once the
        // fragment is destroyed.
        CoreManager.register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        CoreManager.unregister(this);
        super.onDestroy();
    }
}
