/*
 * Shows a row of selectable type labels, each displaying its key, and highlights the entry whose
 * layout position equals clickPos with a different background. A tap stores the tapped position
 * and redraws the whole list, so the old highlight clears. It then passes that position to the
 * registered listener. Since clickPos starts at 0, the first label is highlighted until
 * setIsClicks is called.
 */
package com.pelridor.selnerex.common.ui.me.agency.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.user.bean.UniqueIdType;
import com.ellevik.ybcomponent.widget.shape.ShapeTextView;

public class HostAppTypeAdapter extends BaseQuickAdapter<UniqueIdType, BaseViewHolder> {
    private final Context mContext;
    private int clickPos;
    private OnItemClickListener mOnItemClickListener;

    public HostAppTypeAdapter(Context context){
        super(R.layout.adapter_host_app);
        mContext = context;
    }

    /**
     * A full notifyDataSetChanged is used because both the previously highlighted row and the new
     * one must be rebound.
     */
    public void setIsClicks(int position){
        clickPos = position;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClicked(int position);
    }

    public void setItemClickListener(OnItemClickListener listener){
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, UniqueIdType uniqueId) {
        ShapeTextView shapeTextView = helper.getView(R.id.stv_type);
        shapeTextView.setText(uniqueId.getKey());
        if(helper.getLayoutPosition() == clickPos){
                shapeTextView.setBackgroundResource(R.drawable.shape_def_btn_old);
        }
        else{
            shapeTextView.setBackgroundResource(R.drawable.shape_dddddd_radius);
        }

        // The selection is stored and the redraw is requested before the listener runs, so the
        // listener is called with the highlight already moved.
        shapeTextView.setOnClickListener(view -> {
            setIsClicks(helper.getLayoutPosition());
            mOnItemClickListener.onItemClicked(helper.getLayoutPosition());
        });
    }
}
