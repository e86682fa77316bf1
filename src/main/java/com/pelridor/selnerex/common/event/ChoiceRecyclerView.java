/*
 * Shows a vertical list of Data items and lets the user check them in none, single or multiple
 * mode. The view owns one list that its Adapter also holds, and setData refills it in place. Each
 * Data's isChecked flag is the only record of selection, so reading checked positions rescans the
 * list. Clicks and setItemCheck both change a Data flag, redraw that row and then report to the
 * OnItemCheckListener. The mode starts as CHOICE_MODE_NONE, where clicks do nothing, so
 * setChoiceMode must be called for any selection to happen.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnerex.base_core.util.GlobalState;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选或单选RecyclerView
 * 单选或多选通过{@link #setChoiceMode(int)}来设置
 * 多选最大数量通过{@link #setMaxCheckedCount(int)}设置
 * 如果一个选项带有图片，请注意尽量统一大小，看起来会好看一点
 * 支持紧凑/松散布局，可通过{@link #setItemPadding(int, int, int, int)}进行设置
 */
public class ChoiceRecyclerView extends RecyclerView {

    public static final int INVALID_POSITION = -1;
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE = 2;

    private static final String TAG = "ChoiceRecyclerView";

    /**
     * The same list object is handed to Adapter in init, so it must be refilled rather than
     * reassigned, or the adapter would keep showing the old one.
     */
    private List<Data> listData;
    private Adapter adapter;

    public ChoiceRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public ChoiceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChoiceRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        listData = new ArrayList<>();
        adapter = new Adapter(listData);

        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        setAdapter(adapter);
    }

    /**
     * 获取已选择的position
     */
    public List<Integer> getCheckedPositions() {
        // Returns a fresh list on each call, rebuilt by scanning every item.
        return adapter != null ? adapter.getCheckedItemPositions() : new ArrayList<>();
    }

    /**
     * 获取数据
     */
    @Nullable
    public Data getItem(int position) {
        return adapter != null ? adapter.getItem(position) : null;
    }

    public void setChoiceMode(int mode) {
        if (adapter != null) {
            adapter.setChoiceMode(mode);
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<Data> data) {
        // The Data objects themselves are shared with the caller, so later checks change the
        // caller's objects. lastCheckedPos ends at the last checked index: with items 1 and 3
        // checked it is 3, and a later single-mode pick unchecks only item 3 while item 1 stays
        // checked.
        if (listData != null) {
            listData.clear();
            listData.addAll(data);
            if (adapter != null) {
                adapter.lastCheckedPos = INVALID_POSITION;
                for (int i = 0; i < listData.size(); i++) {
                    if (listData.get(i).isChecked()) {
                        adapter.lastCheckedPos = i;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void setItemCheck(int position, boolean isChecked) {
        if (adapter != null) {
            adapter.setItemChecked(position, isChecked);
        }
    }

    /**
     * 设置每一项的内边距
     */
    public void setItemPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Padding is applied only when rows are bound, and nothing is redrawn here, so call this
        // before setData or rows already on screen keep their old padding.
        if (adapter != null) {
            adapter.paddingLeft = paddingLeft;
            adapter.paddingTop = paddingTop;
            adapter.paddingRight = paddingRight;
            adapter.paddingBottom = paddingBottom;
        }
    }

    public void setMaxCheckedCount(int maxCheckedCount) {
        if (adapter != null) {
            adapter.setMaxCheckedCount(maxCheckedCount);
        }
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        if (adapter != null) {
            adapter.setOnItemCheckListener(onItemCheckListener);
        }
    }

    static class Adapter extends RecyclerView.Adapter<ViewHolder> {

        private final List<Data> mData;
        /**
         * Read only by checkMax, which only multiple mode calls.
         */
        private int mMaxCheckedCount = 1;
        private int mChoiceMode = CHOICE_MODE_NONE;
        private int paddingLeft;
        private int paddingTop;
        private int paddingRight;
        private int paddingBottom;
        /**
         * Index of the most recently checked item, which single mode unchecks when another is
         * chosen. It holds INVALID_POSITION when none has been checked, and it is not reset when
         * that item is unchecked by a second click.
         */
        private int lastCheckedPos = INVALID_POSITION;

        private OnItemCheckListener onItemCheckListener;

        public Adapter(@NonNull List<Data> data) {
            mData = data;
        }

        @Nullable
        private Data getItem(int position) {
            // Returns null for negative positions and for positions at or past the end instead of
            // throwing.
            return mData != null && mData.size() > position && position > -1 ? mData.get(position) : null;
        }

        private void unCheck(int pos) {
            Data data = getItem(pos);
            if (data != null) {
                data.setChecked(false);
            }
        }

        /**
         * 是否已经选择最大数量
         *
         * @return true 没有达到选择最大值
         */
        boolean checkMax() {
            // With a limit of 3 and three items checked, 3 < 3 is false, so a toast is shown and
            // the caller must not check another.
            boolean res = getCheckedItemPositions().size() < mMaxCheckedCount;
            if (!res) {
                ToastUtil.showLongDefault(GlobalState.getAppContext().getString(R.string.limit_1));
            }
            return res;
        }

        @NonNull
        List<Integer> getCheckedItemPositions() {
            // In CHOICE_MODE_NONE the result is empty even if some Data are flagged as checked,
            // for example by setData.
            if (mChoiceMode == CHOICE_MODE_NONE) {
                return new ArrayList<>();
            }
            List<Integer> listPos = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).isChecked()) {
                    listPos.add(i);
                }
            }
            return listPos;
        }

        @Override
        public int getItemCount() {
            return mData != null ? mData.size() : 0;
        }

        public boolean isItemChecked(int position) {
            Data data = getItem(position);
            return mChoiceMode != CHOICE_MODE_NONE && data != null && data.isChecked();
        }

        void notifyItemCheck(int position, boolean isCheck) {
            // The redraw is requested before the listener runs, and the Data flag is already
            // changed, so the listener sees the new state.
            notifyItemChanged(position);

            if (onItemCheckListener != null) {
                onItemCheckListener.onItemCheck(position, isCheck);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final Data data = mData.get(position);
            holder.bind(data);
            // When all four values are zero, the layout's own padding is left alone.
            if (paddingLeft != 0 || paddingTop != 0 || paddingRight != 0 || paddingBottom != 0) {
                holder.textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
            // The lambda captures position and data from this bind, so rows must be rebound
            // whenever the list changes.
            holder.itemView.setOnClickListener(v -> {
                if (mChoiceMode == CHOICE_MODE_NONE) {
                    return;
                }
                LogUtil.d(TAG, "onBindViewHolder@" + position + ":" + data);

                if (mChoiceMode == CHOICE_MODE_SINGLE) {
                    // Clicking the already checked item toggles it off, so single mode allows
                    // nothing to be checked, and lastCheckedPos still points at it afterwards. One
                    // click on a new item gives two callbacks: the old position with false, then
                    // the new one with true.
                    if (lastCheckedPos != position && lastCheckedPos != INVALID_POSITION) {
                        unCheck(lastCheckedPos);
                        notifyItemCheck(lastCheckedPos, false);
                    }
                    lastCheckedPos = position;
                    data.toggle();
                } else if (mChoiceMode == CHOICE_MODE_MULTIPLE) {
                    // only adding a new item is limited; unchecking is always allowed
                    if (!data.isChecked() && !checkMax()) {
                        return;
                    }
                    data.toggle();
                }

                notifyItemCheck(position, data.isChecked());

            });
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View rootView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_choice_item, parent, false);
            return new ViewHolder(rootView);
        }

        void setChoiceMode(int choiceMode) {
            mChoiceMode = choiceMode;
        }

        void setItemChecked(int position, boolean isChecked) {
            if (mChoiceMode == CHOICE_MODE_NONE) return;
            // Checking is refused at the limit even when the target is already checked. Unchecking
            // is never limited.
            if (mChoiceMode == CHOICE_MODE_MULTIPLE && isChecked && !checkMax()) return;
            // In single mode the previous pick is cleared before the target is looked up, so an
            // out-of-range position still clears it.
            if (mChoiceMode == CHOICE_MODE_SINGLE && isChecked
                    && lastCheckedPos != INVALID_POSITION
                    && lastCheckedPos != position) {
                unCheck(lastCheckedPos);
                notifyItemCheck(lastCheckedPos, false);
            }
            Data data = getItem(position);
            if (data != null) {
                // Updated in every mode when checking. Only single mode reads it.
                if (isChecked) {
                    lastCheckedPos = position;
                }
                data.setChecked(isChecked);
                notifyItemCheck(position, data.isChecked());
            }
        }

        void setMaxCheckedCount(int mMaxCheckedCount) {
            this.mMaxCheckedCount = mMaxCheckedCount;
        }

        void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
            this.onItemCheckListener = onItemCheckListener;
        }

    }

    /**
     * 自定义ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final CheckedTextView textView;
        private final Drawable defaultBg;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.textView);
            // Kept from the inflated layout so bind can restore it when a recycled row moves to an
            // item without its own background.
            defaultBg = textView.getBackground();
        }

        private void bind(Data data) {
            if (data == null) return;

            textView.setText(data.getText());
            // Text color follows the checked flag, picking textCheckedColor or textColor.
            textView.setTextColor(data.isChecked() ? data.getTextCheckedColor() : data.getTextColor());
            int bgRes = data.getBgRes();
            // A bgRes of 0 (the default) uses the layout's background.
            if (bgRes > 0) {
                textView.setBackgroundResource(bgRes);
            } else {
                textView.setBackground(defaultBg);
            }
            // Any failure in setting the check mark is swallowed, so setChecked below still runs.
            try {
                textView.setCheckMarkDrawable(data.getImageRes());
            } catch (Throwable ignored) {

            }

            textView.setChecked(data.isChecked());
        }

    }

    /**
     * item数据
     */
    public static class Data implements Checkable {

        /**
         * Each default below stays in effect for an item until its setter is called.
         */
        @DrawableRes
        private int imageRes = R.drawable.bg_choice_rv_check;
        private int textColor = Color.parseColor("#666666");
        private int textCheckedColor = Color.parseColor("#9B43FF");
        private int bgRes = 0;
        private String text;
        private boolean isChecked;
        private int id;

        private int getImageRes() {
            return imageRes;
        }

        private int getTextColor() {
            return textColor;
        }

        public int getBgRes() {
            return bgRes;
        }

        public int getId() {
            return id;
        }

        public String getText() {
            return text;
        }

        public int getTextCheckedColor() {
            return textCheckedColor;
        }

        @Override
        public boolean isChecked() {
            return isChecked;
        }

        public void setBgRes(int bgRes) {
            this.bgRes = bgRes;
        }

        @Override
        public void setChecked(boolean isChecked) {
            this.isChecked = isChecked;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageRes(@DrawableRes int imageRes) {
            this.imageRes = imageRes;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTextCheckedColor(int textCheckedColor) {
            this.textCheckedColor = textCheckedColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        @NonNull
        @Override
        public String toString() {
            // Prints only the checked flag and the text, and the click handler logs this.
            return "Data{" +
                    "isChecked=" + isChecked +
                    ", text='" + text + '\'' +
                    '}';
        }

        @Override
        public void toggle() {
            isChecked = !isChecked;
        }
    }

    /**
     * Called after each flag change made by a click or by setItemCheck, including single mode's
     * automatic uncheck of the previous item.
     */
    public interface OnItemCheckListener {
        void onItemCheck(int position, boolean isChecked);
    }

}
