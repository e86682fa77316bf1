/*
 * Builds styled text from an ordered list of maps, each holding a text, an optional color and an
 * optional click action. createSpanItem makes a map with the text and color keys. buildSpannable
 * appends each item's text in order and spans exactly that range, tracking a running offset.
 * ClickAction carries a tag and the callback that the clickable span invokes.
 */
package com.selnerex.base_core.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ellevik.ybutils.utils.ObjUtils;
import app.event.helper.EventHelper;

import java.util.HashMap;
import java.util.List;

public class SpanUtil {
    /**
     * 创建spannable item
     */
    public static HashMap<String,Object> createSpanItem(String s, int c){
        HashMap<String,Object> it = new HashMap<>();
        it.put("string",s);
        it.put("color",c);
        return it;
    }

    /**
     * 从List<HashMap>中获取SpannableStringBuilder
     */
    public static SpannableStringBuilder buildSpannable(List<HashMap<String,Object>> stringList){
        SpannableStringBuilder spanText = new SpannableStringBuilder("");
        try{
            int len = 0;
            for(int i = 0;i < stringList.size();i++){
                //得到HashMap对象
                HashMap<String,Object> it = stringList.get(i);
                try {
                    //得到文字
                    String s = (String) it.get("string");
                    // Null or empty text is appended as empty, which gives that item a zero-length
                    // span.
                    if (TextUtils.isEmpty(s)) s = "";
                    spanText.append(s);
                    final int l = s == null ? 0 : s.length();
                    //得到颜色
                    int c = -1;
                    if(it.containsKey("color")){
                        c = ObjUtils.parseInt(it.get("color"));
                    }
                    //判断有无点击事件
                    if(it.containsKey("click")){
                        // A click entry takes precedence over color. The item's color is then
                        // ignored and the span draws in a fixed translucent white without
                        // underline.
                        final ClickAction clickAction = (ClickAction) it.get("click");
                        try {
                            spanText.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    if (clickAction != null) clickAction.onClick();
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(0xDEFFFFFF);// TextView高亮指定文字
                                    ds.setUnderlineText(false);
                                }
                            }, len, len + l, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        try {
                            //设置颜色
                            spanText.setSpan(new ForegroundColorSpan(c), len, len + l, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    // Advancing by the appended length keeps later spans aligned. For example,
                    // items "ab" and "cde" get spans 0–2 and 2–5.
                    len += l;
                }catch (Exception e){
                    // A failure in one item, such as a text that is not a String, is reported, and
                    // the text built so far is returned without the later items.
                    EventHelper.reportException(e,"getSpannableStringFromList");
                    return spanText;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return spanText;
    }

    /**
     * 自定义 textView 点击事件：{@link #getTag()}
     */
    public abstract static class ClickAction {
        /**
         * Free-form value that the click callback can read through getTag.
         */
        private Object tag;

        public ClickAction(Object obj){
            this.tag = obj;
        }

        /**
         * 获取点击事件参数
         * @return 点击事件参数
         */
        public Object getTag() {
            return tag;
        }

        /**
         * 设置点击事件所需要的参数
         * @param tag 点击事件参数
         */
        public void setTag(Object tag) {
            this.tag = tag;
        }

        /**
         * 点击事件
         */
        public abstract void onClick();
    }
}
