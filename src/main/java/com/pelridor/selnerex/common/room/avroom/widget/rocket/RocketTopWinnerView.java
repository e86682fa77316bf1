/*
 * Fills a winner board from a list of top users. setDataList sorts the list by value, highest
 * first. For position i it writes the nick, avatar, formatted value and a profile-opening click
 * handler into views looked up by name: userName, head, gold and top, each followed by i+1. Each
 * setter finds its own view and catches its own exceptions, so a failure in one slot does not stop
 * the others.
 */
package com.pelridor.selnerex.common.room.avroom.widget.rocket;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.common.utils.UIHelper;
import com.pelridor.xchat_core.rocket.bean.RocketInfoDetail;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.ResUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 火箭等级：前3名对象
 *
 */
public class RocketTopWinnerView extends LinearLayout {
    private static final int SIZE = 3;

    public RocketTopWinnerView(Context context) {
        super(context);
        init();
    }

    public RocketTopWinnerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RocketTopWinnerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RocketTopWinnerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.rocket_top_winner, this, true);
    }

    private void setNick(int id, String nick) {
        try {
            TextView tv = findViewById(id);
            if (tv != null) tv.setText(nick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setAvatar(int id, String iconUrl) {
        try {
            ImageView iv = findViewById(id);
            ImageLoadUtils.loadAvatar(getContext(), iconUrl, iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setGold(int id, long gold) {
        Context ctx = getContext();
        if (ctx == null) return;

        try {
            TextView tv = findViewById(id);
            if (tv == null) return;

            // Locale.US is passed for the number formatting, so the result does not follow the
            // device locale.
            String goldStr = ObjUtils.toNumberSize(ctx, Locale.US, gold, 2, true);
            tv.setText(goldStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setOnClick(int id, long uid) {
        try {
            ViewGroup group = findViewById(id);
            if (group == null) return;

            // The uid is stored as the view's tag and read back on click. A slot therefore opens
            // the profile for the uid set most recently, not one captured when the listener was
            // created.
            group.setTag(uid);
            group.setOnClickListener(v -> UIHelper.showUserInfoAct(getContext(), ObjUtils.parseLong(v.getTag()), true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDataList(List<RocketInfoDetail.TopUser> list) {
        LogUtil.d("TAG", "Rocket -> TopWinner.setData -> list:%s", list == null ? "[]" : Arrays.toString(list.toArray()));
        // A null or empty list returns early, leaving the previous winners on screen.
        if (list == null || list.size() == 0) return;

        // Sorts the caller's list in place, in descending order of parsed value. For example,
        // values "300", "1200" and "50" end up ordered 1200, 300, 50.
        Collections.sort(list, (o1, o2) -> Long.compare(ObjUtils.parseLong(o2.getVal()), ObjUtils.parseLong(o1.getVal())));

        Context ctx = getContext();
        // A list shorter than three leaves the remaining slots with whatever they showed before,
        // since nothing clears them.
        for (int i = 0; i < list.size(); i++) {
            RocketInfoDetail.TopUser topUser = list.get(i);
            // A null entry is skipped, but the index still advances, so later users keep their
            // place numbers.
            if (topUser == null) continue;

            int type = i + 1;
            setNick(ResUtil.getViewId(ctx, "userName" + type), topUser.getNick());
            setAvatar(ResUtil.getViewId(ctx, "head" + type), topUser.getAvatar());
            setGold(ResUtil.getViewId(ctx, "gold" + type), ObjUtils.parseLong(topUser.getVal()));
            setOnClick(ResUtil.getViewId(ctx, "top" + type), topUser.getUid());
        }
    }
}
