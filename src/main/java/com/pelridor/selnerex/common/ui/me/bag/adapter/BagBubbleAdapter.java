/*
 * Binds bag chat-bubble items into list rows and keeps one checked row and one in-use bubble in
 * step with the data. convert() draws each BubbleBean from its own fields: the bubble preview, the
 * expiry text, the in-use mark, a badge chosen by showType, the equip button and a background that
 * depends on the checked flag. changeCheckedStatus() moves the checked flag across a list and
 * refreshes only the rows between the old and new selection. notifyPurseStatusChanged() rewrites
 * the isUse flags after an equip change and rebinds the whole list.
 */
package com.pelridor.selnerex.common.ui.me.bag.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvenix.core.util.EmptyUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.LevelUtil;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.user.bean.BubbleBean;
import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.DOM;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

/**
 * Single-layout adapter; every row is drawn only from its BubbleBean, so state changes go through
 * the beans and then a notify call.
 */
public class BagBubbleAdapter extends BaseQuickAdapter<BubbleBean, BaseViewHolder> {

    public BagBubbleAdapter(Context context) {
        super(R.layout.adapter_bag_bubble);
        // mContext is not declared here, so this sets the field inherited from BaseQuickAdapter.
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BubbleBean item) {
        if (item == null) return;
        boolean isChecked = item.isChecked();
        FrameLayout flBubbleLayout = helper.getView(R.id.fl_bubble_layout);
        LinearLayout llItem = helper.getView(R.id.ll_item);
        ImageView imageShowType = helper.getView(R.id.image_show_type);
        ImageView imgInUse = helper.getView(R.id.image_in_use);
        // Mirrors the badge image in right-to-left layouts so it points the same way as the text.
        imageShowType.setRotationY(SystemUtils.isRtlLayout() ? 180 : 0);

        //展示气泡
        String picUrl = item.getPicUrl();
        // A null or empty picUrl falls back to drawing the default bubble by its bubble id instead
        // of by URL.
        if (TextUtils.isEmpty(picUrl)) {
            //没有获取到背景路径，采用默认的背景显示
            LevelUtil.setChatBubble(flBubbleLayout, 0, item.getBubbleId());
        } else {
            //设置聊天气泡
            LevelUtil.setChatBubble(flBubbleLayout, 0, picUrl);
        }

        //设置时间
        boolean isEver = item.getIsEver() == 1;
        if (isEver) {
            helper.setText(R.id.text_time, R.string.ban_permanently);
            helper.setGone(R.id.text_time, false);
        } else {
            // The remaining time is worked out from the current clock and the parsed expiry
            // timestamp; a null result leaves the text hidden.
            String time = Utils.calcExpiredTime(System.currentTimeMillis(), ObjUtils.parseLong(item.getExpireTimestamp()));
            helper.setText(R.id.text_time, time);
            helper.setVisible(R.id.text_time, time != null);
        }

        //展示使用状态
        boolean isUsed = item.getIsUse() == 1;
        imgInUse.setVisibility(isUsed ? View.VISIBLE : View.GONE);

        //判断类型
        switch (item.getShowType()) {
            // showType is a string code; a code other than "0" to "4" leaves the badge as the
            // recycled view last had it.
            case "0":
                imageShowType.setVisibility(View.GONE);
                break;
            case "1":
                imageShowType.setVisibility(View.VISIBLE);
                imageShowType.setImageResource(R.drawable.bg_start_gifted);
                break;
            case "2":
                imgInUse.setVisibility(isUsed ? View.VISIBLE : View.GONE);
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

            // Unchecked rows set the badge visibility again for every type. A recycled view may
            // still be GONE from an earlier "0" row.
            // Checked rows keep what the first switch left.
            if (!isChecked && item.getShowType() != null) {
                imgInUse.setVisibility(isUsed ? View.VISIBLE : View.GONE);
                switch (item.getShowType()) {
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
            //装备
            RadioButton tvEquip = helper.getView(R.id.text_equip);
            // The button's text and checked state both come from isUsed, so an equipped bubble
            // shows the unequip label.
            tvEquip.setText(isUsed ? R.string.unequip : R.string.equip);
            tvEquip.setChecked(isUsed);
            // The button is unchecked at once so its look comes only from the data on the next
            // bind; the tap is forwarded as an item click with the row's current layout position,
            // and the try/catch keeps a failing or absent listener from breaking the click.
            tvEquip.setOnClickListener(v -> {
                tvEquip.setChecked(false);
                try {
                    getOnItemClickListener().onItemClick(BagBubbleAdapter.this, helper.itemView, helper.getLayoutPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DOM.getInstance().setResult(985235416);
            });

            // Checked rows get the selected background and all others the unselected one.
            llItem.setBackgroundResource(isChecked ? R.drawable.ic_shopping_item_bg : R.drawable.shape_shopping_item_un_select_bg);
        }

    /**
     * 切换选中状态
     *
     * @param position selectedPosition 选中的位置
     * @param list     按顺序添加的列表，其中的类型来自 {@link ChangeCheckedStatusBean}
     * @param adapter  切换的适配器
     */
    public static void changeCheckedStatus(@IntRange(from = 0) int position
            , @NonNull @Size(min = 1) List<? extends ChangeCheckedStatusBean> list
            , @NonNull BagBubbleAdapter adapter) {
        // Marks only the row at position as checked. It also remembers the last row that was
        // checked before, and skips null entries. Example: the old selection is 5 and the new one
        // is 2, so rows 2 to 5 are refreshed through notifyItemRangeChanged(2, 4). With no earlier
        // selection, or the same row again, only the new row is refreshed.
        if (adapter == null) return;
        int oldSelectedPosition = -1;//旧的选中位置
        //遍历修改状态
        for (int i = 0; i < list.size(); i++) {
            ChangeCheckedStatusBean checkedStatusBean = list.get(i);
            if (checkedStatusBean != null) {
                if (checkedStatusBean.isChecked()) oldSelectedPosition = i;
                checkedStatusBean.setChecked(position == i);
            }
        }
        //刷新UI
        if (oldSelectedPosition == -1 || oldSelectedPosition == position)
            adapter.notifyItemChanged(position);
        else
            adapter.notifyItemRangeChanged(Math.min(oldSelectedPosition, position)
                    , 1 + Math.abs(oldSelectedPosition - position));

        LogUtil.d("BagBubbleAdapter", "changeCheckedStatus -> selectedPos:%s, oldSelectedPos:%s"
                , position, oldSelectedPosition);
    }

    /**
     * 获取选中的某项实例
     */
    public static ChangeCheckedStatusBean getCheckedItemBean(List<? extends ChangeCheckedStatusBean> list) {
        // Returns the first bean whose checked flag is set, or null for an empty list or when none
        // is checked.
        if (EmptyUtils.isEmpty(list)) return null;
        for (ChangeCheckedStatusBean bean : list) {
            if (bean.isChecked()) {
                return bean;
            }
        }
        return null;
    }

    /**
     * A row matches when both its record id and its showType equal the arguments; status 2 marks
     * it in use (isUse 1) and any other status clears it. When status is 2, every other row still
     * marked in use is cleared, so afterwards only matching rows stay in use. Example: rows A (in
     * use) and B, called with B's id and status 2, end with A 0 and B 1.
     */
    public void notifyPurseStatusChanged(String id, int status, String showType) {
        List<BubbleBean> bubbleBeans = getData();
        BubbleBean bubbleBean;
        String recordId;
        String showTypeBean;
        for (int pos = 0; pos < bubbleBeans.size(); pos++) {
            bubbleBean = bubbleBeans.get(pos);
            recordId = bubbleBean.getRecordId();
            showTypeBean = bubbleBean.getShowType();
            if (TextUtils.equals(id, recordId) && TextUtils.equals(showType, showTypeBean)) {
                bubbleBean.setIsUse(status == 2 ? 1 : 0);
            } else if (status == 2 && bubbleBean.getIsUse() == 1) {
                //取消其他气泡的使用状态
                bubbleBean.setIsUse(0);
            }
        }

        // The same list is passed back so that every row is bound again with the new isUse flags.
        setNewData(bubbleBeans);
    }

}
