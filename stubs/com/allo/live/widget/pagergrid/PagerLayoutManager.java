// Stand-in for the app maker's private paged-grid layout manager (com.allo.live.widget.pagergrid): the items in
// pages of rows x columns cells side by side, scrolled by hand and settling on the nearest page (built on the
// PagerGridLayoutManager stand-in). Its PageListener hears the page count and each page change as
// (previous page, page shown); setDebug switches its log lines.
package com.allo.live.widget.pagergrid;

import android.util.Log;

import com.gcssloop.widget.PagerGridLayoutManager;

public class PagerLayoutManager extends PagerGridLayoutManager {
    private static final String TAG = "PagerLayoutManager";
    private static boolean debug;

    public interface PageListener {
        void onPagerCountChanged(int count);

        void onPagerIndexSelected(int index, int pageIndex);
    }

    private PageListener pagerListener;

    public PagerLayoutManager(int rows, int columns) {
        super(rows, columns, 1);
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public void setPageListener(PageListener listener) {
        pagerListener = listener;
    }

    @Override
    protected void onPageCountChanged(int count) {
        super.onPageCountChanged(count);
        if (debug) Log.d(TAG, "page count " + count);
        if (pagerListener != null) pagerListener.onPagerCountChanged(count);
    }

    @Override
    protected void onPageChanged(int previous, int index) {
        super.onPageChanged(previous, index);
        if (debug) Log.d(TAG, "page " + previous + " -> " + index);
        if (pagerListener != null) pagerListener.onPagerIndexSelected(previous, index);
    }
}
