/*
 * Binds RoomBgBean room backgrounds to bag cells that show the picture, a show-type badge, an
 * in-use badge, the remaining time and an equip/unequip button. An isPurse value of 2 marks the
 * equipped background. notifyPurseStatusChanged rewrites that flag in the adapter data and
 * refreshes each changed row, so convert redraws the row from the new value. The play view reports
 * through the adapter's child-click mechanism, and the equip button forwards to the item-click
 * listener.
 */
package com.pelridor.selnerex.common.ui.me.bag.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.user.bean.RoomBgBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.time.DateTime;

public class BagWallerpaperAdapter extends BaseQuickAdapter<RoomBgBean, BaseViewHolder> {
    /**
     * Set in the constructor and used to load each cell's picture.
     */
    private final Context mContext;

    public BagWallerpaperAdapter(Context context) {
        super(R.layout.adapter_bag_wallerpaper);
        mContext = context;
    }

    /**
     * Sets isPurse on the item whose room-background id equals s and whose show type equals
     * showType. When isPurse is 2, any other item still at 2 is reset to 1, so only one item stays
     * equipped. For example, equipping "b" while "a" is at 2 leaves "a" at 1 and "b" at 2, and
     * both rows are refreshed. showType must be non-null, because equals is called on it.
     */
    public void notifyPurseStatusChanged(String s, int isPurse, String showType) {
        for (int i = 0; i < getData().size(); i++) {
            RoomBgBean data = getData().get(i);
            if (TextUtils.equals(s, data.getRoomBgId()) && showType.equals(data.getShowType())) {
                data.setIsPurse(isPurse);
                notifyItemChanged(i);
            } else {
                if (isPurse == 2) {
                    if (data.getIsPurse() == 2) {
                        data.setIsPurse(1);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomBgBean roomBgBean) {
        // Registers line_play as a child view, so taps on it reach the adapter's child-click
        // listener and not the row click.
        helper.addOnClickListener(R.id.line_play);
        ImageView imageShowType = helper.getView(R.id.image_show_type);
        ImageView imageInUse = helper.getView(R.id.image_in_use);
        imageShowType.setRotationY(SystemUtils.isRtlLayout() ? 180 : 0);

        boolean isPurse = roomBgBean.getIsPurse() == 2;
        // setGone with false hides the view, so the play view shows only for the equipped
        // background.
        helper.setGone(R.id.line_play, !(isPurse));
        imageInUse.setVisibility((isPurse) ? View.VISIBLE : View.GONE);

        if (roomBgBean.getShowType() != null) {
            switch (roomBgBean.getShowType()) {
                case "1":
                    imageShowType.setVisibility(View.VISIBLE);
                    imageShowType.setImageResource(R.drawable.bg_start_gifted);
                    break;
                case "2":
                    imageShowType.setVisibility(View.VISIBLE);
                    imageShowType.setImageResource(R.drawable.bg_start_aristocracy);
                    break;
                case "3":
                    imageShowType.setVisibility(View.VISIBLE);
                    imageShowType.setImageResource(R.drawable.bg_start_level);
                    break;
                case "4":
                    imageShowType.setVisibility(View.VISIBLE);
                    imageShowType.setImageResource(R.drawable.bg_start_ranking);
                    break;
                case "0":
                    imageShowType.setVisibility(View.GONE);
                    break;
            }
        }

        FrameLayout flItem = helper.getView(R.id.frame_item);
        ImageView imageView = helper.getView(R.id.image_headwear);
        ImageLoadUtils.loadImageAndDef(mContext, roomBgBean.getPicUrl(), imageView);


        // Made visible first; each branch below then sets the final visibility.
        helper.setGone(R.id.text_time, true);
        // In this adapter, a getIsEver value of 2 marks a permanent item, which shows the
        // permanent string with no clock icon.
        boolean timeData = roomBgBean.getIsEver() == 2;
        TextView textTime = helper.getView(R.id.text_time);
        if (timeData) {
            textTime.setText(R.string.ban_permanently);
            textTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            textTime.setVisibility(View.VISIBLE);
        } else {
            //计算剩余时间
            String calcExpiredTime = Utils.calcExpiredTime(
                    DateTime.currentTimeMillis(),
                    ObjUtils.parseLong(roomBgBean.getExpireTimestamp())
            );
            textTime.setText(calcExpiredTime);
            // INVISIBLE rather than GONE keeps the cell layout steady when there is no time to
            // show.
            textTime.setVisibility(calcExpiredTime != null ? View.VISIBLE : View.INVISIBLE);
            textTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time_icon, 0, 0, 0);
        }

        //装备or卸载 按钮
        RadioButton viewById = helper.getView(R.id.text_equip);
        viewById.setText(isPurse ? R.string.unequip : R.string.equip);
        viewById.setChecked(isPurse);
        RadioButton finalViewById = viewById;
        // Unchecks the button at once, so its state is restored from isPurse on the next bind. An
        // exception from the listener call is printed, and the step after it still runs.
        viewById.setOnClickListener(v -> {
            finalViewById.setChecked(false);
            try {
                getOnItemClickListener().onItemClick(
                        this, helper.itemView, helper.getLayoutPosition()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            DOM.getInstance().setResult(985235416);
        });

        //背景色
        flItem.setBackgroundResource(roomBgBean.isChecked() ? R.drawable.ic_shopping_item_bg : R.drawable.shape_shopping_item_un_select_bg);
    }
}
