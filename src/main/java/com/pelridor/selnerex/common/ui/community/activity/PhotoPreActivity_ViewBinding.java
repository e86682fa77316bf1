/*
 * Connects a PhotoPreActivity to its layout. It stores a ViewPager and a counter TextView in the
 * activity's fields and attaches no listeners, so unbind only nulls those two fields. unbind may
 * run only once.
 */
package com.pelridor.selnerex.common.ui.community.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;

public class PhotoPreActivity_ViewBinding implements Unbinder {
    private PhotoPreActivity target;

    @UiThread
    public PhotoPreActivity_ViewBinding(PhotoPreActivity target) {
        // Searches under the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoPreActivity_ViewBinding(PhotoPreActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or the view is not of the given class.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTextCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoPreActivity target = this.target;
        // Fails on a repeated unbind, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mTextCount = null;
    }
}
