/*
 * Binds each UniqueUserBean to a bag row that shows a pretty number, its remaining time, an in-use
 * badge, a show-type badge and an equip/unequip radio button. The static changeCheckedStatus moves
 * the single checked flag across the list data and refreshes the rows involved. convert then
 * redraws each row's background and second badge pass from that flag. A tap on the radio button is
 * forwarded to the adapter's item-click listener with the row's current layout position.
 */
package com.pelridor.selnerex.common.ui.me.bag.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;
import com.pelridor.xchat_core.user.bean.UniqueUserBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

public class BagUniqueIdAdapter extends BaseQuickAdapter<UniqueUserBean, BaseViewHolder> {

    /**
     * Stores context in the inherited mContext field, because this class declares no context field
     * of its own.
     */
    public BagUniqueIdAdapter(Context context) {
        super(R.layout.adapter_bag_unique_id);
        mContext = context;
    }

    /**
     * Makes selectedPos the only checked entry and then notifies the adapter. listData must be the
     * list the adapter shows, because its indexes go straight into the notify calls. Null entries
     * are skipped. If several entries were checked, oldSelectedPos ends as the last of them. When
     * adapter is null the method returns before touching the data.
     */
    public static void changeCheckedStatus(int selectedPos,
                                           List<? extends ChangeCheckedStatusBean> listData,
                                           BagUniqueIdAdapter adapter) {
        if (adapter == null) {
            return;
        }
        // -1 means no entry was checked before this call.
        int oldSelectedPos = -1;
        for (int i = 0; i < listData.size(); i++) {
            ChangeCheckedStatusBean w = listData.get(i);
            if (w == null) {
                continue;
            }
            if (w.isChecked()) {
                oldSelectedPos = i;
            }
            // Unchecks every other entry in the same pass, so at most one non-null entry stays
            // checked afterwards.
            w.setChecked(selectedPos == i);
        }
        // The start is the lower of the two positions. The second argument is the number of rows
        // from the lower to the higher position, e.g. old 2 and new 5 give (2, 4).
        if (oldSelectedPos != -1 && oldSelectedPos != selectedPos) {
            adapter.notifyItemRangeChanged(
                    Math.min(oldSelectedPos, selectedPos),
                    Math.abs(oldSelectedPos - selectedPos) + 1
            );
        } else {
            // Reached when nothing was checked or the same row was chosen again; for example, old
            // -1 and new 3 refresh only row 3.
            adapter.notifyItemChanged(selectedPos);
        }
        LogUtil.d("BagUniqueIdAdapter",
                "changeCheckedStatus -> selectedPos:%s, oldSelectedPos:%s",
                selectedPos, oldSelectedPos);
    }


    @Override
    protected void convert(BaseViewHolder helper, UniqueUserBean uniqueUserBean) {
        LogUtil.d("UniqueUserBean ==>" + uniqueUserBean.toString());
        // The checked flag drives only the second badge pass and the row background below.
        boolean selected = uniqueUserBean.isChecked();
        //setNumber
        ((TextView) helper.getView(R.id.tv_unique_id)).setText(uniqueUserBean.getPrettyNumber());
        LinearLayout ll_item = helper.getView(R.id.ll_item);

        ImageView imageShowType = helper.getView(R.id.image_show_type);
        ImageView imageInUse = helper.getView(R.id.image_in_use);
        //根据当前语言判断是否RTL布局，进行镜像处理
        imageShowType.setRotationY(SystemUtils.isRtlLayout() ? 180 : 0);

        // A getIsEver value of 1 marks a permanent item, so the time text shows the permanent
        // string instead of a countdown.
        boolean timeData = uniqueUserBean.getIsEver() == 1;
        if (timeData) {
            helper.setText(R.id.text_time, R.string.ban_permanently);
            // In this BaseViewHolder, setGone with true leaves the view visible.
            helper.setGone(R.id.text_time, true);
        } else {
            //计算剩余时间
            String calcExpiredTime = Utils.calcExpiredTime(
                    System.currentTimeMillis(),
                    ObjUtils.parseLong(uniqueUserBean.getExpireTimestamp())
            );
            // calcExpiredTime compares the current time with the parsed expiry timestamp. A null
            // result makes the text invisible but keeps its layout space.
            helper.setText(R.id.text_time, calcExpiredTime);
            helper.setVisible(R.id.text_time, calcExpiredTime != null);
        }
        //已选择的靓号
        boolean isWearing = uniqueUserBean.getPrettyNumberStatus() == 1;

        imageInUse.setVisibility(isWearing ? View.VISIBLE : View.GONE);

        //set show type
        String showType = uniqueUserBean.getShowType();
        // Show types "1" to "4" each pick a badge drawable, and "0" hides the badge. Any other
        // value leaves the recycled view's badge as it was last bound.
        if (showType != null) {
            switch (showType) {
                case "1":
                    imageShowType.setVisibility(View.VISIBLE);
                    imageShowType.setImageResource(R.drawable.bg_start_gifted);
                    break;
                case "2":
                    imageInUse.setVisibility(isWearing ? View.VISIBLE : View.GONE);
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

        // Runs only for unselected rows. It sets the in-use badge and the show-type drawables from
        // the same isWearing and showType values as above.
        if (!selected && uniqueUserBean.getShowType() != null) {
            imageInUse.setVisibility(isWearing ? View.VISIBLE : View.GONE);

            switch (uniqueUserBean.getShowType()) {
                case "0":
                    imageShowType.setVisibility(View.GONE);
                    break;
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
            }
        }

        //装备or卸载 按钮
        RadioButton viewById = helper.getView(R.id.text_equip);
        viewById.setText(isWearing ? R.string.unequip : R.string.equip);
        viewById.setChecked(isWearing);
        // The button is unchecked at once, so its shown state comes back from isWearing on the
        // next bind. An exception from the listener call is printed, and the step after it still
        // runs.
        viewById.setOnClickListener(v -> {
            viewById.setChecked(false);
            try {
                // getLayoutPosition is read at click time rather than bind time, so the position
                // stays right after items move.
                getOnItemClickListener().onItemClick(
                        this, helper.itemView, helper.getLayoutPosition()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
            DOM.getInstance().setResult(985235416);
        });

        //背景色
        ll_item.setBackgroundResource(selected ? R.drawable.ic_shopping_item_bg : R.drawable.shape_shopping_item_un_select_bg);
    }

}
