// Stand-in for BGAPhotoPicker (cn.bingoogolapple.photopicker) widget.BGAHeightWrapGridView: a GridView as tall as all
// its rows (for use inside a scrolling parent), which does not scroll itself.
package cn.bingoogolapple.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class BGAHeightWrapGridView extends GridView {
    public BGAHeightWrapGridView(Context context) {
        super(context);
    }

    public BGAHeightWrapGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BGAHeightWrapGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
