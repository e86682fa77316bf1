/*
 * Helpers that turn lists of BaseVideoSource into ChoiceRecyclerView.Data items and look up a
 * source, or its position, by string id. All three methods accept a null list. The conversion
 * gives each item the same white text, background and check image, and the lookups compare ids
 * with TextUtils.equals.
 */
package com.pelridor.selnerex.common.videosource;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.event.ChoiceRecyclerView;
import com.pelridor.xchat_core.videosource.BaseVideoSource;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> VideoSource 工具 </p>
 */
public class Utils {

    private Utils() {/**/}

    @Nullable
    public static List<ChoiceRecyclerView.Data> from(@Nullable List<BaseVideoSource> dataList) {
        // A null or empty input yields null, not an empty list, so callers must null-check the
        // result.
        if (dataList == null || dataList.isEmpty()) return null;

        List<ChoiceRecyclerView.Data> datas = new ArrayList<>(dataList.size());
        for (BaseVideoSource bvs : dataList) {
            ChoiceRecyclerView.Data data = new ChoiceRecyclerView.Data();
            // The string id must parse as an int; a non-numeric or null id throws
            // NumberFormatException and aborts the whole conversion.
            data.setId(Integer.parseInt(bvs.getId()));
            data.setText(bvs.getName());
            data.setTextColor(Color.WHITE);
            data.setTextCheckedColor(Color.WHITE);
            data.setBgRes(R.drawable.bg_item_videosource);
            data.setImageRes(R.drawable.bg_choice_rv_check3);
            datas.add(data);
        }
        return datas;
    }


    @Nullable
    public static BaseVideoSource find(@Nullable String id
            , @Nullable List<BaseVideoSource> dataList) {
        // A null or empty id returns null rather than matching a source whose id is empty.
        if (dataList == null || dataList.isEmpty() || TextUtils.isEmpty(id)) return null;

        for (BaseVideoSource bvs : dataList) {
            // Returns the first match, so with duplicate ids the earlier entry wins.
            if (TextUtils.equals(bvs.getId(), id))
                return bvs;
        }
        return null;
    }

    /**
     * 找指定ID的索引
     * @param id            需要找的ID
     * @param dataList      被查找的list
     * @return  int         找到的索引，未找到返回-1
     */
    public static int index(@Nullable String id
            , @Nullable List<BaseVideoSource> dataList) {
        // Returns -1 here on the same inputs for which find returns null, so the two lookups
        // agree.
        if (dataList == null || dataList.isEmpty() || TextUtils.isEmpty(id)) return -1;

        for (int i = 0; i < dataList.size(); i++) {
            if (TextUtils.equals(dataList.get(i).getId(), id))
                return i;
        }
        return -1;
    }
}
