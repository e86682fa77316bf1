/*
 * Shows headwear or vehicle items in list rows, picking the row layout by mAvaType (0 bag, 1
 * profile, 2 history) and handling the preview by type. Each bind draws the in-use mark, the
 * badge, the play button, the expiry text, the equip button and the checked background. It also
 * starts or stops the row's HeadWearView depending on whether the row is checked. Every bound
 * HeadWearView is kept in mHeadWearMap, and release() frees them all when the list is done. The
 * static changeCheckedStatus() and notifyPurseStatusChanged() change the bean flags first and then
 * ask for only the rebinds that the change needs.
 */
package com.pelridor.selnerex.common.ui.me.bag.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.utils.Utils;
import com.pelridor.xchat_core.user.bean.ChangeCheckedStatusBean;
import com.pelridor.xchat_core.user.bean.HeadWearBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.base.adapter.listener.OnItemClickListener;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BagHeadWearVehicleAdapter extends BaseRecyclerViewAdapter<HeadWearBean, BagHeadWearVehicleAdapter.BagHeadWearVehicleHolder> {
    private final Context mContext;
    private final int mAvaType;
    private final String mAvatarUrl;
    private int type = 0;//0 头花 1 坐骑
    /**
     * Separate listener for the play button; a null listener makes play taps do nothing.
     */
    private OnItemClickListener<HeadWearBean, BagHeadWearVehicleHolder> mOnPlayButtonListener;
    private boolean isHistory;

    /**
     * Holds every HeadWearView that has been bound, keyed by its hashCode; a recycled view rebinds
     * under the same key, so each view is stored once, and release() walks this map.
     */
    private final Map<Integer, HeadWearView> mHeadWearMap = new HashMap<>();

    public BagHeadWearVehicleAdapter(Context context, int avaType, String avatarUrl) {
        mContext = context;
        mAvaType = avaType;
        mAvatarUrl = avatarUrl;
        // Turns off the base adapter's touch styling for these rows.
        setEnableTouchStyle(false);
    }

    @NonNull
    @Override
    public BagHeadWearVehicleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends only on mAvaType, fixed at construction; viewType is ignored, so
        // every row uses the same layout.
        int layoutId = -1;
        switch (mAvaType) {
            case 0://背包
                layoutId = R.layout.adapter_bag_headvear;
                break;
            case 1://个人主页-头花/坐骑框
                layoutId = R.layout.adapter_bag_my_headvear;
                break;
            case 2:
                layoutId = R.layout.adapter_bag_headvear_history;
                break;
        }
        return new BagHeadWearVehicleHolder(parent, layoutId);
    }

    @Override
    public void onBindViewHolder(@NonNull BagHeadWearVehicleHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final HeadWearBean item = getItemData(position);
        if (item == null) return;
        // getIsPurse() 2 means in use here, and the same code is written by
        // notifyPurseStatusChanged.
        boolean isUsed = item.getIsPurse() == 2;
        boolean isChecked = item.isChecked();
        View vPlayBtn = holder.getPlayBtn();
        TextView tvTextTime = holder.getTextTime();
        ImageView imagePrivilege = holder.getShowType();
        ImageView imageUsed = holder.getInUse();
        View llItem = holder.getItem();
        ShapeImageView sivAvatar = holder.getAvatar();
        //点击播放
        HeadWearView hwvHeadWear = holder.getHeadWear();
        // The listener captures the item and the position from this bind, so it reports the row as
        // it was when drawn.
        vPlayBtn.setOnClickListener(v -> {
            if (mOnPlayButtonListener == null) return;
            mOnPlayButtonListener.onItemClick(getAdapter(), v, item, position);
        });
        imagePrivilege.setRotationY(SystemUtils.isRtlLayout() ? 180 : 0);
        // The history layout (mAvaType 2) skips the in-use mark; it and a null showType skip the
        // badge update.
        if (mAvaType != 2) {
            imageUsed.setVisibility(isUsed ? View.VISIBLE : View.GONE);
        }
        // A null showType skips the badge update, and the history layout skips both the in-use
        // mark and the badge.
        if (mAvaType != 2 && item.getShowType() != null) {
            //个人主页/背包
            LogUtil.d("BagHeadWearVehicleTAG", "carId= " + item.getCarId());
            LogUtil.d("BagHeadWearVehicleTAG", "getShowType ==> position:%s , showType:%s, isPurse:%s", position, item.getShowType(), item.getIsPurse());
            switch (item.getShowType()) {
                case "0":
                    imagePrivilege.setVisibility(View.GONE);
                    break;
                case "1":
                    imagePrivilege.setVisibility(View.VISIBLE);
                    imagePrivilege.setImageResource(R.drawable.bg_start_gifted);
                    break;
                case "2":
                    imagePrivilege.setVisibility(View.VISIBLE);
                    imagePrivilege.setImageResource(R.drawable.bg_start_aristocracy);
                    break;
                case "3":
                    imagePrivilege.setVisibility(View.VISIBLE);
                    imagePrivilege.setImageResource(R.drawable.bg_start_level);
                    break;
                case "4":
                    imagePrivilege.setVisibility(View.VISIBLE);
                    imagePrivilege.setImageResource(R.drawable.bg_start_ranking);
                    break;
            }
        }
        imagePrivilege.setRotationY(SystemUtils.isRtlLayout() ? 180 : 0);

        // The play button shows only for vehicles (type 1) whose in-use mark is not visible.
        // Example: an unused vehicle row gets the button, while any headwear row or an equipped
        // vehicle row does not.
        vPlayBtn.setVisibility((imageUsed.getVisibility() == View.VISIBLE || type == 0) ? View.GONE : View.VISIBLE);

        //将头花添加到列表,去切换播放
        mHeadWearMap.put(hwvHeadWear.hashCode(), hwvHeadWear);
        //设置头花路径
        hwvHeadWear.setHeadWearUrl(item.getPicUrl(), item.getVggUrl());
        LogUtil.d("BagHeadWearVehicleTAG", "BagHeadWearVehicleAdapter -> pos:%s, pic:%s, vgg:%s"
                , position, item.getPicUrl(), item.getVggUrl());
        //播放或暂停vgg(mp4)
        if (isChecked) {
            try {
                if (type == 1) {
                    hwvHeadWear.showImage(true);
                } else {
                    hwvHeadWear.setHeadWearUrl(item.getPicUrl(), item.getVggUrl());
                    hwvHeadWear.playAuto();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (type != 1) {
                    hwvHeadWear.stop(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            hwvHeadWear.showImage(true);
        }
        LogUtil.d("BagHeadWearVehicleTAG", "BagHeadWearVehicle -> isChecked:%s, pos:%s, imgUrl:%s, vggUrl:%s", isChecked, position, item.getPicUrl(), item.getVggUrl());
        LogUtil.d("BagHeadWearVehicleTAG", "BagHeadWearVehicle -> days:%s, daysRemaining:%s,", item.getDays(), item.getDaysRemaining());

        // The avatar is loaded only when an avatar URL was given, and it is shown only on the
        // checked row.
        if (!TextUtils.isEmpty(mAvatarUrl)) {
            ImageLoadUtils.loadAvatar(mContext, mAvatarUrl, sivAvatar);
            sivAvatar.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        }
        tvTextTime.setVisibility(View.VISIBLE);
        // Here isEver 2 marks a permanent item; that row gets the permanent label and no icon.
        boolean isEver = item.getIsEver() == 2;
        if (isEver) {
            tvTextTime.setText(R.string.ban_permanently);
            tvTextTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvTextTime.setVisibility(View.VISIBLE);
        } else {
            // Rows with a limit show the remaining time with a clock icon at the start edge;
            // INVISIBLE keeps the text's space when the time comes back null.
            String time = Utils.calcExpiredTime(System.currentTimeMillis(),ObjUtils.parseLong(item.getExpireTimestamp()));
            tvTextTime.setText(time);
            tvTextTime.setVisibility(time != null ? View.VISIBLE : View.INVISIBLE);
            tvTextTime.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_time_icon, 0, 0, 0);
        }
        RadioButton tvEquip = holder.getEquip();
        // Some layouts have no equip button, so the holder's lookup can return null and the
        // binding is skipped.
        if(tvEquip != null) {
            tvEquip.setText(isUsed ? R.string.unequip : R.string.equip);
            tvEquip.setChecked(isUsed);
            // The equip tap unchecks the button, sets the item's equip flag, and then sends the
            // adapter's own item click, so the handler gets an item marked as coming from the
            // equip button.
            tvEquip.setOnClickListener(v -> {
                tvEquip.setChecked(false);
                item.setEquip(true);
                onItemClick(this, holder.itemView, item, position);
            });
        }
        llItem.setBackgroundResource(isChecked ? R.drawable.ic_shopping_item_bg : R.drawable.shape_shopping_item_un_select_bg);
    }

    public void setOnPlayButtonListener(OnItemClickListener<HeadWearBean, BagHeadWearVehicleHolder> onItemClickListener) {
        mOnPlayButtonListener = onItemClickListener;
    }

    public void isHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    /**
     * type changes the play button, the playback and which id getBeanId reads, so every row is
     * rebound.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * 切换选中状态
     *
     * @param selectedPos 选中的位置
     * @param list        按顺序添加的列表，其中的类型来自 {@link ChangeCheckedStatusBean}
     * @param adapter     切换的适配器
     */
    public static void changeCheckedStatus(@IntRange(from = 0) int selectedPos
            , @NonNull @Size(min = 1) List<? extends ChangeCheckedStatusBean> list
            , @NonNull BaseRecyclerViewAdapter<?, ?> adapter) {
        // Same selection move as the bubble adapter's version, but it takes any
        // BaseRecyclerViewAdapter and also returns on a null list. Example: the old selection is 1
        // and the new one is 4, so notifyItemRangeChanged(1, 4) refreshes rows 1 to 4.
        if (adapter == null || list == null) return;
        int oldSelectedPos = -1;//旧的选中位置
        //遍历修改状态
        for (int i = 0; i < list.size(); i++) {
            ChangeCheckedStatusBean item = list.get(i);
            if (item != null) {
                if (item.isChecked()) oldSelectedPos = i;
                item.setChecked(selectedPos == i);
            }
        }
        //刷新UI
        if (oldSelectedPos == -1 || oldSelectedPos == selectedPos)
            adapter.notifyItemChanged(selectedPos);
        else
            adapter.notifyItemRangeChanged(Math.min(oldSelectedPos, selectedPos)
                    , 1 + Math.abs(oldSelectedPos - selectedPos));

        LogUtil.d("BagHeadWearVehicleTAG", "changeCheckedStatus -> selectedPos:%s, oldSelectedPos:%s, list:%s"
                , selectedPos, oldSelectedPos, list.size());
    }

    /**
     * Matches by the id that fits the current type and by showType; showType must be non-null
     * because equals is called on it. The matching row takes status as its isPurse value. When
     * status is 2, every other row with isPurse 2 is set to 1, so only matching rows remain in
     * use.
     */
    public void notifyPurseStatusChanged(String id, int status, String showType) {
        List<HeadWearBean> beans = getDataList();
        HeadWearBean bean;
        for (int pos = 0; pos < beans.size(); pos++) {
            bean = beans.get(pos);
            String beanId = getBeanId(bean);
            if (TextUtils.equals(id, beanId) && showType.equals(bean.getShowType())) {
                bean.setIsPurse(status);
            } else if (status == 2 && bean.getIsPurse() == 2) {
                //取消其他项的使用状态
                bean.setIsPurse(1);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Type 0 reads the headwear id and type 1 the car id; any other type returns an empty string.
     */
    private String getBeanId(HeadWearBean bean) {
        String result = "";
        if (type == 0) {
            result = bean.getHeadwearId();
        } else if (type == 1) {
            result = bean.getCarId();
        }
        return result;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Frees every tracked player and empties the map; call it when the list is torn down,
        // because bound views stay in the map until then. Exceptions are caught so that teardown
        // goes on.
        try {
            for (Integer key : mHeadWearMap.keySet()) {
                HeadWearView headWearView = mHeadWearMap.get(key);
                if (headWearView != null) headWearView.release();
            }
            mHeadWearMap.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up every row view once by id; ids missing from the chosen layout leave their field
     * null.
     */
    public static class BagHeadWearVehicleHolder extends BaseViewHolder {

        private final View vPlayBtn;//播放按钮
        private final TextView tvTextTime;//限时分钟/天
        private final LinearLayout llItem;//item根视图
        private final View vImageBg;//item可被选中的背景
        private final ShapeImageView sivAvatar;//加载头像
        private final HeadWearView hwvHeadWear;//头花播放器
        private final ImageView image_expire;//过期标识
        private final ImageView imageInUse;//选中标识
        private final ImageView imageShowType;//显示类型标识
        private final RadioButton rbEquip;//装备按钮(卸下)

        public BagHeadWearVehicleHolder(@NonNull ViewGroup parent, int layoutID) {
            super(parent, layoutID);

            vPlayBtn = findViewById(R.id.line_play);
            tvTextTime = findViewById(R.id.text_time);
            llItem = findViewById(R.id.ll_item);
            vImageBg = findViewById(R.id.image_bg);
            sivAvatar = findViewById(R.id.image_avatar);
            hwvHeadWear = findViewById(R.id.hwv_headwear);
            image_expire = findViewById(R.id.image_expire);
            imageInUse = findViewById(R.id.image_in_use);
            imageShowType = findViewById(R.id.image_show_type);
            rbEquip = findViewById(R.id.text_equip);
        }

        public View getPlayBtn() {
            return vPlayBtn;
        }

        public TextView getTextTime() {
            return tvTextTime;
        }

        public LinearLayout getItem() {
            return llItem;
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

        public RadioButton getEquip() {
            return rbEquip;
        }
    }
}
