package com.pelridor.selnerex.common.ui.home.adpater;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ellevik.ybcomponent.widget.shape.ShapeImageView;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.game.HomeGame;

import java.util.List;

/**
 * The game grid of the games tab: each HomeGame is one adapter_item_game cell (picture and
 * player count). bindGame is shared with the hot games row of GameFragmentV2.
 */
public class RecommendAdapter2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public RecommendAdapter2(List<MultiItemEntity> data) {
        super(data);
        addItemType(HomeGame.ITEM_TYPE_GAME, R.layout.adapter_item_game);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        if (item instanceof HomeGame) {
            bindGame(helper.getView(R.id.iv_game_center_bg), helper.getView(R.id.tv_played), (HomeGame) item);
        }
    }

    /** The game's wide picture (its icon when it has none) and how many have played it. */
    public static void bindGame(ShapeImageView imageIv, TextView descTv, HomeGame item) {
        if (item == null) {
            return;
        }
        String pic = TextUtils.isEmpty(item.getGameLinePic()) ? item.getIcon() : item.getGameLinePic();
        if (TextUtils.isEmpty(pic)) {
            imageIv.setImageResource(R.drawable.bg_default_room2);
        } else {
            ImageLoadUtils.loadImage(imageIv.getContext(), pic, imageIv);
        }
        String players = item.getPlayerNum();
        descTv.setText(TextUtils.isEmpty(players) ? "" : descTv.getContext().getString(R.string.home_game_played, players));
    }
}
