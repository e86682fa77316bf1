// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh) footer.ClassicsFooter: a load-more footer that says
// in words what pulling up does now (pull, release, loading, done, failed).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class ClassicsFooter extends FrameLayout implements RefreshFooter {
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
        // Only a text line is built here, while the library's ClassicsFooter also shows an arrow
        // and a progress image beside the title.
        title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        onStateChanged(RefreshLayout.STATE_NONE);
    }

    /** Title text size in sp. */
    public ClassicsFooter setTextSizeTitle(float size) {
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    public ClassicsFooter setAccentColor(@ColorInt int color) {
        title.setTextColor(color);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(int state) {
        // The wording is fixed in this stub, while the library's ClassicsFooter takes it from
        // public static strings that an app may replace.
        switch (state) {
            case RefreshLayout.STATE_RELEASE_TO_ACT:
                title.setText("Release to load more");
                break;
            case RefreshLayout.STATE_WORKING:
                title.setText("Loading…");
                break;
            case RefreshLayout.STATE_FINISHED:
                title.setText("Loaded");
                break;
            case RefreshLayout.STATE_FAILED:
                title.setText("Loading failed");
                break;
            default:
                title.setText("Pull up to load more");
                break;
        }
    }
}
