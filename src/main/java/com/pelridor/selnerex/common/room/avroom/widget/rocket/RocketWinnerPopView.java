/*
 * Shows the users who won a rocket round as a list inside a RocketBasePopView popup, which gets
 * its row adapter from createAdapter. Each row binds one RocketRankUserBean: avatar, nickname and
 * reward icons, with at most one icon per image view in the row layout. onBindViewHolder stores
 * the user's uid as the row's itemView tag, and the adapter's click listener reads a tag back to
 * open that user's profile screen.
 */
package com.pelridor.selnerex.common.room.avroom.widget.rocket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.rocket.bean.RocketRankUserBean;
import com.pelridor.xchat_core.rocket.bean.RocketRewardBean;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybcomponent.base.adapter.BaseViewHolder;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.List;

public class RocketWinnerPopView extends RocketBasePopView<RocketRankUserBean> {

    public RocketWinnerPopView(@NonNull Context context) {
        super(context);
    }

    public RocketWinnerPopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RocketWinnerPopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseRecyclerViewAdapter<RocketRankUserBean, ? extends BaseViewHolder> createAdapter() {
        return new Adapter();
    }

    private static class Adapter extends BaseRecyclerViewAdapter<RocketRankUserBean, Adapter.VH> {

        public Adapter(){
            setEnableTouchStyle(false);
            // The handler ignores the bound item and parses the clicked view's tag as a long uid,
            // so it depends on onBindViewHolder having set itemView's tag to the uid.
            setOnItemClickListener((adapter, v, rewardUser, pos) ->
                    UIHelper.showUserInfoAct(v.getContext(), ObjUtils.parseLong(v.getTag()), true));
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VH(parent, R.layout.rocket_popup_winner_item);
        }

        @Override
        public void onBindViewHolder(@NonNull VH holder, int position) {
            super.onBindViewHolder(holder, position);
            RocketRankUserBean item = getItemData(position);
            // If getItemData yields null, the row keeps whatever this recycled holder showed
            // before.
            if(item == null) return;

            holder.itemView.setTag(item.getUid());
            holder.setAvatar(item.getAvatar());
            holder.setName(item.getNick());
            holder.setRewardImage(item.getRewards());
        }

        static class VH extends BaseViewHolder{

            /**
             * Field initializers run after the superclass constructor returns; any of these
             * lookups may give null, which setName, setRewardImage and setValue check for.
             */
            private final ShapeImageView ivAvatar = findViewById(R.id.iv_avatar);
            private final TextView tvName = findViewById(R.id.tv_name);
            private final TextView tvValue = findViewById(R.id.tv_value);
            private final ViewGroup vgContainer = findViewById(R.id.reward_container);

            public VH(@NonNull ViewGroup parent, int layoutId) {
                super(parent, layoutId);
            }

            public void setAvatar(String url){
                ImageLoadUtils.loadAvatar(getContext(), url, ivAvatar);
            }

            public void setName(String name){
                if(tvName != null) tvName.setText(name);
            }

            public void setRewardImage(List<RocketRewardBean> list){
                Context context = getContext();
                if(context == null || vgContainer == null) return;

                // Child i shows reward i. A non-image child is skipped but still uses up its
                // index, and rewards beyond the child count are never shown: with three image
                // children and a list of two, the third child is cleared and hidden.
                for(int i = 0; i < vgContainer.getChildCount(); i++){
                    // Each child is handled inside its own try, so a failure on one icon does not
                    // stop the others from updating.
                    try {
                        View childView = vgContainer.getChildAt(i);
                        if(!(childView instanceof ImageView)) continue;
                        RocketRewardBean data = list != null && i < list.size() ? list.get(i) : null;
                        // The drawable is cleared as well as hidden because holders are recycled
                        // and would otherwise keep the previous user's icon.
                        if(data == null) {
                            ((ImageView) childView).setImageResource(0);
                            childView.setVisibility(View.GONE);
                        }else{
                            childView.setVisibility(View.VISIBLE);
                            ImageLoadUtils.loadImage(context,
                                    data.getGoodsIcon(), (ImageView) childView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            public void setValue(String value){
                if(tvValue != null) tvValue.setText(value);
            }
        }
    }
}
