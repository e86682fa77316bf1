/*
 * Binds RoomMeMedalBean items into selectable honor cards and keeps one selected position shared
 * across binds. Each card gets a fixed 140dp badge, a title colored from the bean, three images,
 * and a check icon plus border color that reflect selection. Until a position is chosen, the first
 * bound item whose isUse is 1 becomes the selection; after that every card compares its layout
 * position with selectPos.
 */
package com.pelridor.selnerex.common.ui.home.adpater;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.RoomMeMedalBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.Utils;
import com.ellevik.ybcomponent.widget.shape.ShapeLinearLayout;

public class HonorDressUpAdapter extends BaseQuickAdapter<RoomMeMedalBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected yet, which lets convert adopt the in-use item.
     */
    private int selectPos = -1;

    public HonorDressUpAdapter() {
        super(R.layout.item_honor_privileges);
    }
    public int getSelectPos(){
        return selectPos;
    }
    /**
     * Only stores the position and does not notify the adapter, so cards already bound keep their
     * look until they are rebound.
     */
    public void setSelelctPos(int pos){
        selectPos = pos;
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomMeMedalBean bean) {


        ShapeLinearLayout sllItem = helper.getView(R.id.sll_item);
        ImageView badge = helper.getView(R.id.image_badge);
        TextView botName = helper.getView(R.id.tv_bottom_name);
        ImageView sel = helper.getView(R.id.image_pic_select);

        ImageView bbac= helper.getView(R.id.iv_bg);
        ImageView bootom = helper.getView(R.id.iv_bottom_bg);


        // The badge is forced to a 140dp square, converted to pixels, whatever size the layout
        // declares.
        ViewGroup.LayoutParams laBadge = badge.getLayoutParams();
        laBadge.width = Utils.dp2Px(mContext,140);
        laBadge.height = Utils.dp2Px(mContext,140);
        badge.setLayoutParams(laBadge);
        String fontColor = "#ffffff";
        if (bean.getFontColor() != null) {
            fontColor = bean.getFontColor();
        }
        botName.setTextColor(Color.parseColor(fontColor));
        botName.setText(SystemUtils.isRtlLayout() ? bean.getTitleAr() : bean.getTitle());


        ImageLoadUtils.loadImage(mContext, bean.getPicUrl(), badge);
        ImageLoadUtils.loadImage(mContext, bean.getBackPic(), bbac);
        ImageLoadUtils.loadImage(mContext, bean.getBottomPic(), bootom);


        sel.setVisibility(View.VISIBLE);
        // With selectPos at -1, an item with isUse 1 gets the selected icon and main-color border
        // and claims its layout position, so later binds take the else branch; other items get the
        // unselected icon and a white border.
        if(selectPos ==-1){
            if(bean.getIsUse() == 1){
                sel.setBackgroundResource(R.drawable.ic_room_select_true);
                sllItem.setBorderColor(mContext.getResources().getColor(R.color.colorMain));
                selectPos = helper.getLayoutPosition();
            }else{
                sel.setBackgroundResource(R.drawable.ic_room_select_false_2);
                sllItem.setBorderColor(Color.WHITE);

            }

        }else{
            sel.setBackgroundResource(helper.getLayoutPosition() == selectPos?R.drawable.ic_room_select_true:R.drawable.ic_room_select_false_2);
            sllItem.setBorderColor(helper.getLayoutPosition() == selectPos? mContext.getResources().getColor(R.color.colorMain):Color.WHITE);
        }

    }

}
