/*
 * Renders daily sign-in cells, one per day entry handed to setData. Each cell has a day label, a
 * background, a completed mark and a row of reward views. onBindViewHolder reduces each entry to a
 * type code that drives the holder's background, completed mark and label colour, and it rebuilds
 * the reward views from scratch on each bind. Day 7 shows only its first reward plus a fixed
 * surprise-box entry. Views are inflated, and strings and colours read, through the shared
 * CoreContact context rather than the parent's.
 */
package com.pelridor.selnerex.common.ui.me.user.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.CoreContact;
import com.pelridor.xchat_core.sign.bean.SignDataBean;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybcomponent.widget.shape.ShapeLinearLayout;

import java.util.List;

public class SignAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list. It stays null until setData is called, and getItemCount treats null as empty.
     */
    private List<SignDataBean.SignDayBean> mData;

    public SignAdapter() {
        super();
    }

    @Override
    public int getItemCount() {
        return null == mData ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SingleViewHolder.
        SingleViewHolder holder = (SingleViewHolder) viewHolder;

        SignDataBean.SignDayBean data = mData.get(position);
        // A null entry returns early, so the recycled row keeps whatever it showed before.
        if (null == data) return;
        List<SignDataBean.SignRewardBean> list = data.getRewardList();
        int day = data.getDayId();
        // -1: 今天待签到, 0: 已签到, 其它: 签到天数
        int type =
                1 == data.getIsToSign() ?
                        -1 : 1 == data.getIsSign() ?
                        0 : day;
        // isToSign is checked before isSign, so an entry flagged both counts as today's pending
        // cell. For example, isToSign 0, isSign 0 and dayId 3 give type 3, which picks the day-3
        // colours.
        holder.showComp(type);
        holder.setDay(type, day);

        LinearLayout llParent = holder.getAwardLayout();
        try {
            // Old reward views are removed because rows are recycled and addRewardView only
            // appends.
            if (llParent.getChildCount() > 0) {
                llParent.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Day 7 is the last day. It gets the up-to prefix on EXP, a single reward and the surprise
        // box.
        int maxLength = 7;
        String imgUrl;
        String content;
        SignDataBean.SignRewardBean bean;
        if (list != null && list.size() > 0) {
            String upTo = CoreContact.mContext.getString(R.string.upTo);
            for (int i = 0; i < list.size(); i++) {
                if ((bean = list.get(i)) == null) {
                    continue;
                }
                // For EXP the type string itself is the image key, which addRewardView maps to a
                // local icon. Other rewards use the goods icon URL and show a length in days, e.g.
                // goodsDay 3 gives "3d".
                imgUrl = bean.getRewardType();
                if ("EXP".equals(imgUrl)) {
                    int max = bean.getMax();
                    // The multiplier sign goes after the number in right-to-left layouts. For
                    // example, max 50 gives "50×" in RTL and "×50" otherwise, with the up-to text
                    // in front on day 7.
                    content = (day == maxLength ? upTo : "")
                            + (SystemUtils.isRtlLayout() ? max + "×" : "×" + max);
                } else {
                    content = bean.getGoodsDay() + "d";
                    imgUrl = bean.getGoodsIcon();
                }

                addRewardView(holder, day, imgUrl, content);

                //第7天只显示一个奖品
                if (day == maxLength) {
                    break;
                }
            }
        }

        // This runs after the loop, so the surprise entry always comes last on day 7 and is added
        // even when the reward list is null or empty.
        if (day == maxLength) {
            addRewardView(holder, day, "SURPRISE",
                    CoreContact.mContext.getResources().getString(R.string.giftFlagOfBox));
        }
    }

    /**
     * Inflates one reward child and chooses its image by key: "SURPRISE" and "EXP" map to local
     * drawables, and any other non-empty key is loaded as a URL. It then colours the text by day
     * and appends the child to the holder's award layout. An empty key leaves the freshly inflated
     * image blank.
     */
    private void addRewardView(SingleViewHolder holder, int day, String imgUrl, String content) {
        View itemView = View.inflate(CoreContact.mContext, R.layout.item_sign_in_rewards_child, null);
        ImageView img = itemView.findViewById(R.id.item_sign_in_iv_img);
        TextView text = itemView.findViewById(R.id.item_sign_in_tv_content);

        if (!TextUtils.isEmpty(imgUrl)) {
            switch (imgUrl) {
                case "SURPRISE":
                    img.setImageResource(R.drawable.ic_sign_surprise_icon);
                    break;
                case "EXP":
                    img.setImageResource(R.drawable.ic_sign_exp_icon);
                    break;
                default:
                    ImageLoadUtils.loadImage(CoreContact.mContext, imgUrl, img);
                    break;
            }
        }

        text.setText(content);
        // Passes the day number, not the type code, so reward text colour follows the day: days 3
        // and 7 get their own colours and other days usually the default.
        holder.setSignTextColor(text, day);

        itemView.setId(View.generateViewId());
        holder.getAwardLayout().addView(itemView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(CoreContact.mContext)
                .inflate(R.layout.adapter_item_sign_regular, parent, false);
        return new SingleViewHolder(view);
    }

    /**
     * Stores the caller's list itself and redraws every row. Later edits to that list show only
     * after another notify.
     */
    public void setData(List<SignDataBean.SignDayBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    private static class SingleViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDay;
        private final ImageView ivComp;
        private final LinearLayout llAwardLayout;

        public SingleViewHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.sign_regular_tv_day);
            ivComp = itemView.findViewById(R.id.sign_regular_iv_completed);
            llAwardLayout = itemView.findViewById(
                    R.id.sign_regular_award_layout);
        }

        public LinearLayout getAwardLayout() {
            return llAwardLayout;
        }

        public void setDay(int type, int day) {
            // Days below 1 show as day 1 and days above 7 as day 7, keeping the index into
            // day7Array within 0..6. For example, dayId 9 reads array[6].
            day = day < 1 ? 1 : day;

            // If reading the label fails, the old text stays, but the colour below is still
            // applied.
            try {
                int maxLength = 7;
                int index = day>maxLength?maxLength:day;
                String[] array = CoreContact.mContext.getResources().getStringArray(R.array.day7Array);
                tvDay.setText(array[index - 1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            setSignTextColor(tvDay, type);
        }

        /**
         * Maps a code to a text colour: -1 and 0 for the two signed states, 3 and 7 for those
         * days, and any other value to the default.
         */
        public void setSignTextColor(TextView text, int day) {
            if (null == text) return;
            int color;
            switch (day) {
                case -1:color = R.color.colorSignCheckedDay;break;
                case 0:color = R.color.colorSignChecked;break;
                case 3: color = R.color.colorSignChecked3;break;
                case 7: color = R.color.colorSignChecked7;break;
                default:color = R.color.colorSignCheckedDef;break;
            }
            text.setTextColor(text.getResources().getColor(color));
        }

        public void showComp(int type) {
            // The cast requires the root view of adapter_item_sign_regular to be a
            // ShapeLinearLayout.
            ShapeLinearLayout itemLayout = (ShapeLinearLayout) itemView;
            int color;
            switch (type) {
                case -1:color = Color.WHITE;break;
                case 0:color = R.color.color_F8F8F8;break;
                case 3: color = R.color.colorSignItemBg3;break;
                case 7: color = R.color.colorSignItemBg7;break;
                default:color = R.color.colorSignItemBgDef;break;
            }
            // Today's pending cell gets a drawable background. All other cells get a solid colour
            // resource resolved through the shared context.
            if(type==-1){
                itemLayout.setBackgroundResource(R.drawable.ic_sign_list_select_item);
            }else {
                itemLayout.setBackgroundColor(CoreContact.mContext.getResources().getColor(color));
            }

            // The completed mark shows only for type 0. Setting both states resets recycled rows.
            ivComp.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
