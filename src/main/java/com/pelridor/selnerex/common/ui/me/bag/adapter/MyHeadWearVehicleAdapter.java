/*
 * RecyclerView adapter for headwear or vehicle items. The type field (0 dress-up, 1 vehicle)
 * chooses the id field, whether the play view shows and whether the checked item animates.
 * mAvaType chooses the row layout. changeCheckedStatus moves the single checked flag, and
 * notifyPurseStatusChanged moves the equipped flag (isPurse value 2). onBindViewHolder then
 * redraws the border, avatar, headwear preview, badges and time text from those flags.
 * BagHeadWearVehicleHolder looks up its views once, so binding reuses them.
 */
package com.pelridor.selnerex.common.ui.me.bag.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemClickListener;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybcomponent.widget.shape.ShapeLinearLayout;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.List;

public class MyHeadWearVehicleAdapter
        extends BaseRecyclerViewAdapter<HeadWearBean, MyHeadWearVehicleAdapter.BagHeadWearVehicleHolder> {
    private final Context mContext;
    /**
     * Avatar drawn on the checked row. When this is empty, the avatar view is neither loaded nor
     * has its visibility changed.
     */
    private final String mAvatarUrl;
    /**
     * Values 0, 1 and 2 pick the row layout. Value 2 also skips the show-type and in-use badges
     * during binding.
     */
    private final int mAvaType;
    private boolean isHistory;

    //0:装扮 1:座驾
    private int type = 0;
    /**
     * When this is null, taps on the play view do nothing.
     */
    private OnItemClickListener<HeadWearBean, BagHeadWearVehicleHolder> mOnPlayButtonListener;

    public MyHeadWearVehicleAdapter(Context context, int mAvaType, String mAvatarUrl) {
        setEnableTouchStyle(false);
        this.mContext = context;
        this.mAvaType = mAvaType;
        this.mAvatarUrl = mAvatarUrl;
    }

    /**
     * Same single-selection logic as BagUniqueIdAdapter's version, but it takes any
     * BaseRecyclerViewAdapter. Null list entries are skipped, and when several entries were
     * checked, the last one counts as the old position.
     */
    public static void changeCheckedStatus(int selectedPos,
                                           List<? extends ChangeCheckedStatusBean> listData,
                                           BaseRecyclerViewAdapter<?, ?> adapter) {
        if (adapter == null) {
            return;
        }
        int oldSelectedPos = -1;
        for (int i = 0; i < listData.size(); i++) {
            ChangeCheckedStatusBean w = listData.get(i);
            if (w == null) {
                continue;
            }
            if (w.isChecked()) {
                oldSelectedPos = i;
            }
            w.setChecked(selectedPos == i);
        }
        // Refreshes from the lower position through the higher position, both included.
        // Otherwise only selectedPos is refreshed.
        if (oldSelectedPos != -1 && oldSelectedPos != selectedPos) {
            adapter.notifyItemRangeChanged(
                    Math.min(oldSelectedPos, selectedPos),
                    Math.abs(oldSelectedPos - selectedPos) + 1
            );
        } else {
            adapter.notifyItemChanged(selectedPos);
        }
        LogUtil.d("BagHeadWearVehicle",
                "changeCheckedStatus -> selectedPos:%s, oldSelectedPos:%s",
                selectedPos, oldSelectedPos);
    }


    /**
     * Chooses the id that notifyPurseStatusChanged matches against: the headwear id for type 0,
     * the car id for type 1, and an empty string otherwise.
     */
    private String getBeanId(HeadWearBean bean) {
        if (type == 0) {
            return bean.getHeadwearId();
        } else if (type == 1) {
            return bean.getCarId();
        }
        return "";
    }

    public void isHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    /**
     * Sets isPurse on the item whose id and show type match. When isPurse is 2, other equipped
     * items are reset to 1. Unlike BagWallerpaperAdapter, this version refreshes the whole list
     * once at the end instead of row by row. showType must be non-null.
     */
    public void notifyPurseStatusChanged(String s, int isPurse, String showType) {
        List<HeadWearBean> data = getDataList();
        for (int i = 0; i < data.size(); i++) {
            HeadWearBean bean = data.get(i);
            if (TextUtils.equals(s, getBeanId(bean)) && showType.equals(bean.getShowType())) {
                bean.setIsPurse(isPurse);
            } else {
                if (isPurse == 2) {
                    if (bean.getIsPurse() == 2) {
                        bean.setIsPurse(1);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnPlayButtonListener(OnItemClickListener<HeadWearBean, BagHeadWearVehicleHolder> listener) {
        mOnPlayButtonListener = listener;
    }

    /**
     * Every row is rebound, because the id field, the play view's visibility and the preview mode
     * all depend on type.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    //<editor-fold desc="Adapter">
    @NonNull
    @Override
    public BagHeadWearVehicleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId;
        if (mAvaType == 0) {
            layoutId = R.layout.adapter_my_headvear;
        } else if (mAvaType == 1) {
            layoutId = R.layout.adapter_my_headvear_1;
        } else if (mAvaType == 2) {
            layoutId = R.layout.adapter_bag_headvear_history;
        } else {
            layoutId = -1;
        }
        return new BagHeadWearVehicleHolder(parent, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull BagHeadWearVehicleHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HeadWearBean itemData = getItemData(position);
        // A missing item leaves the recycled row exactly as it was last bound.
        if (itemData == null) {
            return;
        }
        boolean isPurse = itemData.getIsPurse() == 2;
        boolean isChecked = itemData.isChecked();
        View vPlayBtn = holder.getPlayBtn();
        View vImageBg = holder.getImageBg();
        TextView tvTextTime = holder.getTextTime();
        ImageView imgShowType = holder.getShowType();
        ImageView imgInUse = holder.getInUse();
        ShapeLinearLayout sllItem = holder.getItem();
        ShapeImageView sivAvatar = holder.getAvatar();
        HeadWearView hwvHeadWear = holder.getHeadWear();

        // The listener receives the item and the position captured at this bind.
        vPlayBtn.setOnClickListener(v -> {
            if (mOnPlayButtonListener == null) {
                return;
            }
            mOnPlayButtonListener.onItemClick(getAdapter(), v, itemData, position);
        });

        imgShowType.setRotationY(SystemUtils.isRtlLayout() ? 180 : 0);
        // The play view shows only when type is not 0, that is, for vehicles.
        vPlayBtn.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        //已选择的状态
        if (mAvaType != 2) {
            if (itemData.getShowType() != null) {
                LogUtil.d("BagHeadWearVehicleTAG", "carId= " + itemData.getCarId());
                LogUtil.d("BagHeadWearVehicleTAG", "getShowType ==> position:%s , showType:%s, isPurse:%s",
                        position, itemData.getShowType(),itemData.getIsPurse());
                switch (itemData.getShowType()) {
                    case "1":
                        imgInUse.setVisibility(isPurse ? View.VISIBLE : View.GONE);
                        imgShowType.setVisibility(View.VISIBLE);
                        imgShowType.setImageResource(R.drawable.bg_start_gifted);
                        break;
                    case "2":
                        imgInUse.setVisibility(isPurse ? View.VISIBLE : View.GONE);
                        imgShowType.setVisibility(View.VISIBLE);
                        imgShowType.setImageResource(R.drawable.bg_start_aristocracy);
                        break;
                    case "3":
                        imgInUse.setVisibility(isPurse ? View.VISIBLE : View.GONE);
                        imgShowType.setVisibility(View.VISIBLE);
                        imgShowType.setImageResource(R.drawable.bg_start_level);
                        break;
                    case "4":
                        imgInUse.setVisibility(isPurse ? View.VISIBLE : View.GONE);
                        imgShowType.setVisibility(View.VISIBLE);
                        imgShowType.setImageResource(R.drawable.bg_start_ranking);
                        break;
                    // Type "0" always hides the in-use view. It reuses the show-type view to show
                    // the in-use drawable, but only when the item is equipped.
                    case "0":
                        imgInUse.setVisibility(View.GONE);
                        imgShowType.setVisibility(isPurse ? View.VISIBLE : View.GONE);
                        imgShowType.setImageResource(R.drawable.bg_in_use_start);
                        break;
                }
            }
        }
        hwvHeadWear.setHeadWearUrl(itemData.getPicUrl(),itemData.getVggUrl());
        LogUtil.d("BagHeadWearVehicleTAG","MyHeadWearVehicleAdapter -> pos:%s, pic:%s, vgg:%s",
                position,itemData.getPicUrl(),itemData.getVggUrl());
        // The checked row gets the main-colour border. Vehicles show a static image there, while
        // dress-up items play their animation. Unchecked rows get a white border, have any
        // dress-up animation stopped and fall back to the static image. An exception from the view
        // is printed, and binding continues.
        if (isChecked) {
            sllItem.setBorderColor(holder.getContext().getResources().getColor(R.color.colorMain2));
            try {
                if (type == 1) {
                    hwvHeadWear.showImage(vImageBg, true);
                } else {
                    hwvHeadWear.playAuto(vImageBg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            sllItem.setBorderColor(Color.WHITE);
            try {
                if (type != 1) {
                    hwvHeadWear.stop(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hwvHeadWear.showImage(vImageBg, true);
        }
        LogUtil.d("BagHeadWearVehicleTAG", "BagHeadWearVehicle -> isChecked:%s, pos:%s, imgUrl:%s, vggUrl:%s",
                isChecked, position, itemData.getPicUrl(), itemData.getVggUrl());

        LogUtil.d("BagHeadWearVehicleTAG","BagHeadWearVehicle -> days:%s, daysRemaining:%s,",
                itemData.getDays(),itemData.getDaysRemaining());

        // A 1 dp border converted to pixels for this context's density.
        sllItem.setBorderSize(Utils.dp2Px(mContext, 1));
        //设置头像
        if (!TextUtils.isEmpty(mAvatarUrl)) {
            ImageLoadUtils.loadAvatar(mContext, mAvatarUrl, sivAvatar);
            sivAvatar.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        tvTextTime.setVisibility(View.VISIBLE);
        // A getIsEver value of 2 means permanent, which shows the permanent string without a clock
        // icon. Otherwise the countdown text keeps its space when the countdown is null.
        boolean timeData = itemData.getIsEver() == 2;
        if (timeData) {
            tvTextTime.setText(R.string.ban_permanently);
            tvTextTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvTextTime.setVisibility(View.VISIBLE);
        } else {
            //计算剩余时间
            String calcExpiredTime = com.pelridor.selnerex.libcommon.utils.Utils.calcExpiredTime(
                    System.currentTimeMillis(),
                    ObjUtils.parseLong(itemData.getExpireTimestamp())
            );
            tvTextTime.setText(calcExpiredTime);
            tvTextTime.setVisibility(calcExpiredTime != null ? View.VISIBLE : View.INVISIBLE);
            tvTextTime.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_time_icon, 0, 0, 0);
        }

        // This runs after the time text is set. An item with 0 days therefore shows the expired
        // marker, and the expired string replaces whatever time text was just written, including
        // the permanent one.
        if (itemData.getDays() != 0) {
            holder.image_expire.setVisibility(View.GONE);
        } else {
            holder.image_expire.setVisibility(View.VISIBLE);
            tvTextTime.setText(mContext.getString(R.string.expired));

        }
    }


    /**
     * Finds each child view once, when the holder is created, and exposes it through getters for
     * onBindViewHolder.
     */
    public static class BagHeadWearVehicleHolder extends BaseViewHolder {
        private final View vPlayBtn;
        private final TextView tvTextTime;
        private final ShapeLinearLayout sllItem;
        private final View vImageBg;
        private final ShapeImageView sivAvatar;
        private final HeadWearView hwvHeadWear;
        private final ImageView image_expire; // 是否失效
        private final ImageView imageInUse; // 是否使用
        private final ImageView imageShowType;

        public BagHeadWearVehicleHolder(@NonNull ViewGroup parent, int layoutId) {
            // The layout is inflated by the base holder from layoutId, and the lookups below
            // search that inflated view.
            super(parent, layoutId);
            vPlayBtn = findViewById(R.id.line_play);
            tvTextTime = findViewById(R.id.text_time);
            sllItem = findViewById(R.id.sll_item);
            vImageBg = findViewById(R.id.image_bg);
            sivAvatar = findViewById(R.id.image_avatar);
            hwvHeadWear = findViewById(R.id.hwv_headwear);
            image_expire = findViewById(R.id.image_expire);
            imageInUse = findViewById(R.id.image_in_use);
            imageShowType = findViewById(R.id.image_show_type);
        }

        public View getPlayBtn() {
            return vPlayBtn;
        }

        public TextView getTextTime() {
            return tvTextTime;
        }

        public ShapeLinearLayout getItem() {
            return sllItem;
        }

        public View getImageBg() {
            return vImageBg;
        }

        public ShapeImageView getAvatar() {
            return sivAvatar;
        }

        public HeadWearView getHeadWear() {
            return hwvHeadWear;
        }

        public ImageView getInUse() {
            return imageInUse;
        }

        public ImageView getShowType() {
            return imageShowType;
        }
    }
    //</editor-fold>
}
