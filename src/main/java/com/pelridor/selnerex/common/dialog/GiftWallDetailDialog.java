/*
 * Shows one gift in a centred dialog: its picture, greyed out when the count is zero, its
 * localized name and price, and a ranked list built from its light list. The constructor only
 * stores the gift objects and the isMine flag. onCreate sizes the window, looks the views up, then
 * passes whichever gift object is set through setDialogValue. When the list is empty, a hint or a
 * blank space takes its place. Otherwise GiftRankAdapter fills the RecyclerView with one numbered,
 * colour-coded row per entry, showing avatar, name and count.
 */
package com.pelridor.selnerex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.xchat_core.user.bean.PersonalCenterInfo;
import com.pelridor.xchat_core.utils.SystemUtils;

import java.util.List;

public class GiftWallDetailDialog extends Dialog {

    /**
     * Either of these two may be null. onCreate fills the views from each one that is set, and if
     * both are set the lightGift values are written last and win.
     */
    private PersonalCenterInfo.AllGiftDTO giftWall;
    private PersonalCenterInfo.LightGiftDTO lightGift;

    private ImageView iv_gift;
    private TextView tv_gift_name;
    private TextView tv_gift_price;
    private TextView tv_gift_hint;
    private RecyclerView rank_recycler;
    /**
     * True for the viewer's own wall; it only decides whether the empty-list hint is shown.
     */
    private boolean isMine = false;

    public GiftWallDetailDialog(Context context, PersonalCenterInfo.AllGiftDTO giftWall, PersonalCenterInfo.LightGiftDTO lightGift, boolean isMine) {
        super(context, R.style.MyDialog);
        this.giftWall = giftWall;
        this.lightGift = lightGift;
        this.isMine = isMine;
    }

    /**
     * Builds a new dialog on every call from the given context, gift and isMine arguments.
     */
    public static GiftWallDetailDialog getInstance(Context context, PersonalCenterInfo.AllGiftDTO giftWall, PersonalCenterInfo.LightGiftDTO lightGift, boolean isMine) {
        return new GiftWallDetailDialog(context, giftWall, lightGift, isMine);
    }

    /**
     * Fills every view from one gift, so it must run after onCreate has looked the views up;
     * before that the view fields are still null.
     */
    private void setDialogValue(String pic, String arName, String gold, List<PersonalCenterInfo.LightListDTO> lightList, int num) {
        ImageLoadUtils.loadImage(getContext(), pic, iv_gift);
        //置灰 饱和度0 为黑白  1为正常
        if (num == 0) //未获得
        {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            //彩色转为黑白
            ColorMatrixColorFilter cmcf = new ColorMatrixColorFilter(cm);
            iv_gift.setColorFilter(cmcf);
        } else {
            // Clears a grey filter left by an earlier call, so a gift with a non-zero count shows
            // in full colour.
            iv_gift.setColorFilter(null);
        }
        tv_gift_name.setText(arName);
        tv_gift_price.setText(gold + "");
        if (lightList == null || lightList.size() <= 0) {
            // INVISIBLE keeps the hint's space in the layout but shows nothing on the owner's own
            // wall, while other viewers see the hint; the list is removed with GONE.
            tv_gift_hint.setVisibility(isMine ? View.INVISIBLE : View.VISIBLE);
            rank_recycler.setVisibility(View.GONE);
        } else {
            tv_gift_hint.setVisibility(View.GONE);
            rank_recycler.setVisibility(View.VISIBLE);
            // Each call builds a fresh adapter, and every row shows the same gift picture next to
            // that row's user.
            rank_recycler.setAdapter(new GiftRankAdapter(lightList, pic));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gift_detail);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is 80% of the display width, e.g. a 1080-pixel-wide display gives an 864-pixel
        // dialog; the height follows the content.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        params.gravity = Gravity.CENTER;
        params.width = (int) (width * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        iv_gift = findViewById(R.id.iv_gift);
        tv_gift_name = findViewById(R.id.tv_gift_name);
        tv_gift_price = findViewById(R.id.tv_gift_price);
        tv_gift_hint = findViewById(R.id.tv_gift_hint);
        rank_recycler = findViewById(R.id.rank_recycler);

        if (giftWall != null) {
            // Right-to-left layouts show the getArName value; other layouts show getName.
            String name = SystemUtils.isRtlLayout() ? giftWall.getArName() : giftWall.getName();
            setDialogValue(giftWall.getPic(), name, giftWall.getGold() + "", giftWall.getLightList(), giftWall.getNum());
        }

        if (lightGift != null) {
            String name = SystemUtils.isRtlLayout() ? lightGift.getArName() : lightGift.getName();
            setDialogValue(lightGift.getPic(), name, lightGift.getGold() + "", lightGift.getLightList(), lightGift.getNum());
        }

        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
    }


    /**
     * An inner class, so rows can reach the dialog's context; the picture passed in is repeated in
     * every row.
     */
    public class GiftRankAdapter extends BaseQuickAdapter<PersonalCenterInfo.LightListDTO, BaseViewHolder> {
        private String currentPic;

        public GiftRankAdapter(@Nullable List<PersonalCenterInfo.LightListDTO> data, String pic) {
            super(R.layout.dialog_gift_detail_recycler_item, data);
            currentPic = pic;
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalCenterInfo.LightListDTO item) {
            // The rank shown is the layout position plus one, so the first row reads 1.
            helper.setText(R.id.tv_rank, (helper.getLayoutPosition() + 1) + "");
            ImageLoadUtils.loadAvatar(GiftWallDetailDialog.this.getContext(), item.getAvatar(), helper.getView(R.id.iv_user_avatar));
            ImageLoadUtils.loadAvatar(GiftWallDetailDialog.this.getContext(), currentPic, helper.getView(R.id.iv_gift_icon));
            helper.setText(R.id.tv_user_name, item.getName());
            helper.setText(R.id.tv_gift_num, "x" + item.getNum());
            // Rank 1 is gold. Even ranks (2, 4, 6…) use gift_rank_2. Odd multiples of 3 (3, 9,
            // 15…) use gift_rank_3. Other ranks get back the layout's own colour.
            TextView tvRank = helper.getView(R.id.tv_rank);
            // Saves the layout's own text colours on the view the first time it is bound, before
            // any recolouring. A recycled row that lands on a plain rank can then get them back;
            // without this it would keep a gold or rank colour from its earlier position.
            if (tvRank.getTag(R.id.tv_rank) == null) {
                tvRank.setTag(R.id.tv_rank, tvRank.getTextColors());
            }
            if (helper.getLayoutPosition() == 0) {
                helper.setTextColor(R.id.tv_rank, ContextCompat.getColor(GiftWallDetailDialog.this.getContext(), R.color.colorGold));
            } else if ((helper.getLayoutPosition() + 1) % 2 == 0) {
                helper.setTextColor(R.id.tv_rank, ContextCompat.getColor(GiftWallDetailDialog.this.getContext(), R.color.gift_rank_2));
            } else if ((helper.getLayoutPosition() + 1) % 3 == 0) {
                helper.setTextColor(R.id.tv_rank, ContextCompat.getColor(GiftWallDetailDialog.this.getContext(), R.color.gift_rank_3));
            } else {
                tvRank.setTextColor((ColorStateList) tvRank.getTag(R.id.tv_rank));
            }
        }
    }
}
