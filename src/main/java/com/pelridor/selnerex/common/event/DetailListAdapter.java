/*
 * RecyclerView adapter for the event rank list. It reuses DaikyWeekHolder with an event-specific
 * row layout. For each non-null RankVo it fills the avatar, head wear, level label, rank number,
 * gold amount and nickname. attachEvent supplies the event whose not-started state hides the gold
 * column. release calls clear on every holder the base adapter still tracks.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnerex.base_core.util.ActivityUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.room.avroom.widget.HeadWearView;
import com.pelridor.selnerex.common.ui.home.adpater.DaikyWeekAdapter;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.event.BaseEvent;
import com.pelridor.xchat_core.home.bean.RankVo;
import com.pelridor.xchat_core.medal.MedalDto;
import com.ellevik.ybcomponent.base.adapter.BaseRecyclerViewAdapter;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Locale;

/**
 * RV - Event - Rank
 */
public class DetailListAdapter extends BaseRecyclerViewAdapter<RankVo, DaikyWeekAdapter.DaikyWeekHolder> {
	private BaseEvent event;
	private boolean isVisitor = true;

	/**
	 * The event may stay null. setGold then treats the event as started and shows the gold amount.
	 */
	public void attachEvent(BaseEvent event){ this.event = event; }

	public void release(){
		// The loop walks the holders by index and skips null slots.
		for(int i = 0;i < getHolderCount();i++){
			DaikyWeekAdapter.DaikyWeekHolder vh = getHolder(i);
			if(vh != null) vh.clear();
		}
	}

	public void setVisitor(boolean visitor) {
		isVisitor = visitor;
	}

	@NonNull
	@Override
	public DaikyWeekAdapter.DaikyWeekHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new DaikyWeekAdapter.DaikyWeekHolder(parent, R.layout.adapter_event_rank_list);
	}

	/** 加载头像 */
	private void displayAvatar(ImageView imageView, String avatar){
		Context context = imageView.getContext();
		// If the context is reported as not alive, the image load is skipped and the view keeps
		// its old image.
		if (!ActivityUtil.isContextAlive(context)) return;

		ImageLoadUtils.loadImage(context, avatar, imageView);
	}

	/** 更新头饰 */
	private void updateHeadWear(@Nullable RankVo item, HeadWearView view){
		// A null item counts as having no head-wear URLs.
		String headWearUrl     = item == null ? null : item.getHeadwearUrl();
		String headWearSvgaUrl = item == null ? null : item.getHeadwearSvgaUrl();

		// Either URL on its own is enough to show and play the head wear. With both empty, the
		// view turns INVISIBLE, which keeps its layout space, and is stopped with true.
		if(TextUtils.isEmpty(headWearUrl) && TextUtils.isEmpty(headWearSvgaUrl)){
			view.setVisibility(View.INVISIBLE);
			view.stop(true);
		}else{
			view.setVisibility(View.VISIBLE);
			view.setHeadWearUrl(headWearUrl, headWearSvgaUrl);
			view.playAuto();
		}
	}

	private void updateLabel(@Nullable RankVo item, DaikyWeekAdapter.DaikyWeekHolder vh){
		// A null item leaves the label exactly as the last bind left it.
		if(item == null) return;

		vh.labelView.setUserLevel(item.getUserLevel())
				.setUserVipLevel(item.getVipLevel())
				.setWealthLevel(item.getWealthLevel())
				.setCharismaLevel(item.getCharismaLevel())
				.setGenderAndAge(item.getGender(), item.getAge());
		// 清除徽章
		vh.labelView.removeAppendedItem();
		// 奖牌
		MedalDto medalDto = item.getMedalDto();
		// Only a row with a medal switches to single-line mode and gets the lineage badge and
		// appended badge ids.
		if(medalDto != null){
			vh.labelView.setSingleLine(true);
			// 血统徽章
			vh.labelView.setUserBadge(medalDto.badgeId);
			vh.labelView.appendItem(medalDto.getBadgeIds());
		}
	}

	/** 设置排名 */
	private void setRank(@NonNull DaikyWeekAdapter.DaikyWeekHolder vh){
		// The rank comes from the holder's layout position, not the bind position argument. Layout
		// position 0 shows "1" and position 9 shows "10".
		int rank = vh.getLayoutPosition() + 1;
		vh.tvSerialNumber.setText(String.valueOf(rank));
	}

	/** 设置金币 */
	private void setGold(@Nullable RankVo item, DaikyWeekAdapter.DaikyWeekHolder vh){
		if(item == null){
			vh.tvGoldCount.setVisibility(View.GONE);
			return;
		}
		String gold = item.getTotalNum();
		// Before the event starts, gold is hidden on every row, whatever the row's amount.
		if(event != null && event.isNotStart()){
			vh.tvGoldCount.setVisibility(View.GONE);
			return;
		}
		// Only the exact text "0" or empty text hides the amount. "00" or "0.0" would still reach
		// the formatter.
		if (TextUtils.isEmpty(gold)
				|| TextUtils.equals("0", gold)) {
			vh.tvGoldCount.setVisibility(View.GONE);
		} else {
			vh.tvGoldCount.setVisibility(View.VISIBLE);
			// The formatter gets a null context and the value from ObjUtils.parseLong.
			vh.tvGoldCount.setText(ObjUtils.toNumberSize(null,
					Locale.US, ObjUtils.parseLong(item.getTotalNum()), 2, true));
		}
	}

	@Override
	public void onBindViewHolder(@NonNull DaikyWeekAdapter.DaikyWeekHolder vh, int position) {
		// The base binding runs first. A null item then stops the bind, leaving the recycled row's
		// old content.
		super.onBindViewHolder(vh, position);
		RankVo item = getItemData(position);
		if(item == null) return;

		// 绑定头像
		displayAvatar(vh.imageView, item.getAvatar());
		// 头饰
		updateHeadWear(item, vh.hwvHeadWear);
		// 用户标签
		updateLabel(item, vh);
		//排名
		setRank(vh);
		// 设置金币
		setGold(item, vh);
		// 用户名
        vh.tvName.setText(item.getNick());
	}
}
