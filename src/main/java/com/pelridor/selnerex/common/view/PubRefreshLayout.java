/*
 * Refresh layout that gives every screen the same pull-to-refresh header and load-more footer in
 * the app's main color. The constructor reapplies the superclass's current refresh and load-more
 * flags through the overridden setters, so those defaults also get the shared header and footer.
 */
package com.pelridor.selnerex.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.pelridor.selnerex.common.R;

public class PubRefreshLayout extends SmartRefreshLayout {
    private boolean mEnableRefresh;
    private boolean mEnableLoadMore;

    /**
     * 共用刷新样式
     */
    public PubRefreshLayout(Context context) {
        // Passes null attributes so that the two-argument constructor does all the setup.
        this(context,null);
    }

    public PubRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableRefresh(isEnableRefresh());
        setEnableLoadmore(isEnableLoadmore());
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        // Disabling only clears the flag; a header set earlier stays attached.
        if(enabled){
            MaterialHeader materialHeader = new MaterialHeader(getContext());
            materialHeader.setColorSchemeColors(getResources().getColor(R.color.colorMain),getResources().getColor(R.color.colorWhite));
            setRefreshHeader(materialHeader);
        }
        return super.setEnableRefresh(enabled);
    }

    @Override
    public SmartRefreshLayout setEnableLoadmore(boolean enabled) {
        mEnableLoadMore = enabled;
        if(enabled){
            BallPulseFooter ballPulseFooter = new BallPulseFooter(getContext());
            // Both the animating and the resting ball colors use colorMain.
            setRefreshFooter(ballPulseFooter
                            .setAnimatingColor(getResources().getColor(R.color.colorMain))
                            .setNormalColor(getResources().getColor(R.color.colorMain)));
        }
        return super.setEnableLoadmore(enabled);
    }
}
