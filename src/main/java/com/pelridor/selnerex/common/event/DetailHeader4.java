/*
 * Fills the gift-list header with a title and a gold total. When the event has not started, the
 * title shows the applicant count and the gold view is hidden. Once it has started, the title
 * becomes the gift-list string and the event's total gold is shown. The public setGold(String) can
 * also update the amount on its own.
 */
package com.pelridor.selnerex.common.event;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelridor.selnerex.common.R;
import com.pelridor.xchat_core.event.BaseEvent;
import com.ellevik.ybutils.utils.ObjUtils;

import java.util.Locale;

/**
 * 组件 - Event - 礼物榜 标题
 */
public class DetailHeader4 extends BaseDetailHeader{
    private final TextView titleView;
    private final TextView goldView;
    private BaseEvent event;

    public DetailHeader4(View view) {
        super(view);
        titleView = view.findViewById(R.id.rv_title);
        goldView = view.findViewById(R.id.coin_number);
    }

    private void setTitle(@NonNull BaseEvent event){
        if(event.isNotStart()){
            // The user count is turned into a String before being passed as the format argument.
            titleView.setText(titleView.getResources()
                    .getString(R.string.event_applicant_fmt,
                            String.valueOf(event.getUserCount())));
        }else{
            titleView.setText(R.string.event_gift_list);
        }
    }

    public void setData(BaseEvent event) {
        this.event = event;
        setTitle(event);
        setGold(event);
    }

    /**
     * Empty text hides the view. Any other text is parsed as a double, and a parse failure becomes
     * 0. For example, "abc" still shows a formatted 0, while "1500" passes 1500.0 to toNumberSize
     * with Locale.US.
     */
    public void setGold(String num){
        double gold;
        try{
            gold = TextUtils.isEmpty(num) ? 0 : Double.parseDouble(num);
        }catch (Throwable e){
            gold = 0;
        }

        // The emptiness check runs after parsing, so only empty or null text hides the view;
        // unparseable text never does.
        if(TextUtils.isEmpty(num)){
            goldView.setVisibility(View.GONE);
            return;
        }
        goldView.setText(ObjUtils.toNumberSize(goldView.getContext(),
                Locale.US, gold, 2, true));
        goldView.setVisibility(View.VISIBLE);
    }

    /**
     * Events that have not started hide the gold view without reading their total.
     */
    private void setGold(@NonNull BaseEvent event){
        if(event.isNotStart()){
            goldView.setVisibility(View.GONE);
            return;
        }
        setGold(event.getTotalGoldNum());
    }
}
