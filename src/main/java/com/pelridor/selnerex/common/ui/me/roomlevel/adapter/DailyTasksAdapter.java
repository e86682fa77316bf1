/*
 * Fills each daily-task row from a DailyTasksInfo item. The title and description come in a
 * language chosen by layout direction. The row also has a progress bar with 1000 steps, an
 * earned/limit counter, and a reward label whose text before a slash is colored. The adapter keeps
 * no state of its own, so every value comes from the item being bound.
 */
package com.pelridor.selnerex.common.ui.me.roomlevel.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.user.bean.DailyTasksInfo;
import com.pelridor.xchat_core.utils.SystemUtils;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Locale;

public class DailyTasksAdapter extends BaseQuickAdapter<DailyTasksInfo, BaseViewHolder> {

    public DailyTasksAdapter() {
        super(R.layout.item_room_level_daily_tasks);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DailyTasksInfo info) {
        // Right-to-left layouts read the Ar variants of the task texts, and other layouts read the
        // plain ones.
        boolean isRtl = SystemUtils.isRtlLayout();
        SeekBar sbExp = holder.getView(R.id.daily_tasks_sb_exp);
        TextView tvProgress = holder.getView(R.id.daily_tasks_tv_progress);
        holder.setText(R.id.daily_tasks_tv_title, isRtl ? info.getMissionNameAr() : info.getMissionName());
        String content = isRtl ? info.getMissionDescAr() : info.getMissionDesc();
        holder.setText(R.id.daily_tasks_tv_content, content);
        // The flag is true only for non-empty text. With this library's setGone(id, visible), that
        // shows the description when there is text and removes the view from layout when there is
        // none.
        holder.setGone(R.id.daily_tasks_tv_content, !TextUtils.isEmpty(content));
        //已經获取的經驗
        int exp = ObjUtils.parseInt(info.getExp());
        int expLimit = info.getExpLimit();
        //经验条 设置最大值
        sbExp.setMax(1000);
        try {
            sbExp.setProgress(ObjUtils.parseInt((ObjUtils.parseDouble(exp) / ObjUtils.parseDouble(expLimit)) * 1000));
        } catch (Exception e) {
            e.printStackTrace();
            // If converting the ratio throws, the bar is set to empty and the bind carries on.
            sbExp.setProgress(0);
        }
        tvProgress.setText(Html.fromHtml(String.format("%s/%s"
                , exp
                , ObjUtils.toNumberSize(mContext, Locale.US, expLimit, 0, true))));

        try {
            String parStr = isRtl ? info.getMissionUnitDescAr() : info.getMissionUnitDesc();
            // Split drops trailing empty parts, so "abc/" yields one part and takes the plain
            // branch, while "3/5" yields two and colors "3". A null text throws here, and the
            // catch leaves the label unchanged.
            String[] tmpArr = parStr.contains("/") ? parStr.split("/") : new String[]{parStr};
            if (tmpArr.length == 1) {
                holder.setText(R.id.daily_tasks_tv_exp, tmpArr[0]);
            } else {
                //斜线前的部分高亮显示
                holder.setText(R.id.daily_tasks_tv_exp
                        , Html.fromHtml(String.format(
                                "<font color='#9B43FF'>%s</font>/%s"
                                , tmpArr[0]
                                , tmpArr[1])));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
