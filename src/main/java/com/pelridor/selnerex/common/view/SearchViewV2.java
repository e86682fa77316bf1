/*
 * Builds a search bar from an optional back icon, a single-line edit field with a clear/search
 * icon, and an optional cancel label. Every setter stores its value in a field and applies it to
 * the view if that view exists, and init reapplies the stored defaults after inflating, so setters
 * can be chained after construction. Text changes swap the clear icon, store the trimmed text, and
 * call the search listener on each change unless an editor-action listener is set; in that case
 * search runs only from keyboard actions. All callbacks receive that stored trimmed text.
 */
package com.pelridor.selnerex.common.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.util.Consumer;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.KeyboardUtil;
import com.ellevik.ybutils.utils.ObjUtils;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.Utils;
import com.ellevik.ybutils.utils.log.LogUtil;

import androidx.arch.core.util.Function;

public class SearchViewV2 extends LinearLayout {
    private ImageView ivSearchDel, ivBack;
    private EditText editText;
    private LinearLayout llSearchLayout, llEditLayout;
    private TextView tvCancel;

    /**
     * Remembered so the two-argument showCancelButton can combine the current flag with a title
     * resource.
     */
    private boolean showCancelButton, showBackButton;

    private int stringResIdByCancelButton, colorResIdByCancelButton;

    private boolean isBigSearch = false;
    private CharSequence hint;

    /**
     * Defaults: plain text, a search key on the keyboard, and at most 48 characters.
     */
    private int inputType = InputType.TYPE_CLASS_TEXT, imeOptions = EditorInfo.IME_ACTION_SEARCH,
            maxLength = 48;
    /**
     * Null until the first text change, after which it is "" or the trimmed text.
     */
    private String searchText;
    private Consumer<String> mOnBackListener, mOnCancelListener, mOnSearchListener;
    /**
     * The Boolean it returns becomes the editor action's handled result.
     */
    private Function<KeyEvent, Boolean> mOnEditorActionListener;

    public SearchViewV2(Context context) {
        this(context, null);
    }

    public SearchViewV2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchViewV2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SearchViewV2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        final Context context = getContext();
        // Views must be inflated and found before listeners and settings are applied; the setters
        // skip null views.
        LayoutInflater.from(context).inflate(R.layout.layout_search_v2, this, true);
        // 初始化view
        initView();
        // 监听事件
        initListener(context);
        editText.setSingleLine();
        editText.setMaxLines(1);
        // hint is still null here, so a hint takes effect only through a later setHint call.
        if (!TextUtils.isEmpty(hint)) setHint(hint);
        setImeOptions(imeOptions);
        setInputType(inputType);
        setMaxLength(maxLength);
        showBackButton(showBackButton);
        // With both resource ids at 0 and the flag false, the cancel label starts hidden, as does
        // the back icon.
        showCancelButton(stringResIdByCancelButton, colorResIdByCancelButton);
        if (isBigSearch) bigSearch();
    }

    private void initListener(Context context) {
        ivBack.setOnClickListener(view -> {
            // Back passes the current text without closing the keyboard.
            if (mOnBackListener == null) return;
            mOnBackListener.accept(searchText);
        });
        tvCancel.setOnClickListener(v -> {
            // The keyboard is closed only when a cancel listener is set, since the click returns
            // early otherwise.
            if (mOnCancelListener == null) return;
            // 关闭键盘
            closeKeyboard(context);
            mOnCancelListener.accept(searchText);
        });
        ivSearchDel.setOnClickListener(v -> {
            // Tag 0 means the field is empty and the icon shows search, so clicks clear nothing
            // until text exists.
            if (ObjUtils.parseInt(v.getTag()) == 0) return;
            editText.setText(null);
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            LogUtil.d("TAG", "SearchViewV2.OnEditorActionListener -> searchId:%s, actionId:%s, event:%s",
                    EditorInfo.IME_ACTION_SEARCH, actionId, event);
            // Any editor action runs a search, but only the search action closes the keyboard.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) closeKeyboard(context);
            onSearch();
            // Without a custom listener the action is reported as handled; otherwise the
            // listener's answer is returned.
            return (mOnEditorActionListener == null || mOnEditorActionListener.apply(event));
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptiness is tested on the raw text, so whitespace-only input shows the clear
                // icon while searchText becomes "".
                switchSearchStatus(TextUtils.isEmpty(s));
                searchText = TextUtils.isEmpty(s) ? "" : s.toString().trim();
                if (mOnEditorActionListener == null) {
                    onSearch();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initView() {
        ivBack = findViewById(R.id.image_back);
        tvCancel = findViewById(R.id.cancel);
        editText = findViewById(R.id.search_edit);
        ivSearchDel = findViewById(R.id.search_del_text_iv);
        llSearchLayout = findViewById(R.id.ll_search_layout);
        llEditLayout = findViewById(R.id.ll_search_edit_layout);
    }

    private void closeKeyboard(Context context) {
        // Activity contexts go through SysUtil's keyboard helper; other contexts close it through
        // the edit field with KeyboardUtil.
        final boolean isActivity = context instanceof Activity;
        // 关闭键盘
        if (isActivity) {
            if (editText == null) {
                SysUtil.showKeyboard((Activity) context, false);
            } else {
                SysUtil.showKeyboard((Activity) context, editText, false);
            }
        } else {
            if (editText != null) KeyboardUtil.closeKeyboard(editText, context);
        }

        LogUtil.d("TAG", "SearchViewV2.closeKeyboard -> " +
                "isActivity:%s, context:%s, editText:%s", isActivity, context, editText);
    }

    private void switchSearchStatus(boolean isNull) {
        // The tag records empty (0) or non-empty (1) for the clear click to read.
        ivSearchDel.setTag(!isNull ? 1 : 0);
        ivSearchDel.setImageResource(isNull ? R.drawable.message_icon_search
                : R.drawable.ic_create_room_tag_del);
    }

    /**
     * 大搜索框
     */
    public SearchViewV2 bigSearch() {
        // The flag is set before the null check, so init can still apply the large style.
        isBigSearch = true;
        if (llEditLayout == null || llSearchLayout == null) return this;
        LayoutParams layoutParams = (LayoutParams) llEditLayout.getLayoutParams();
        // 40dp field height and 12dp spacing; existing params keep their width and margins and
        // only get the new height.
        int mH = Utils.dp2Px(getContext(), 40),
                mViewPadding = Utils.dp2Px(getContext(), 12);
        if (layoutParams == null) {
            // Without params, the field takes the leftover row width (zero width, weight 1),
            // centered vertically between 12dp margins.
            layoutParams = new LayoutParams(0, mH);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.setMarginStart(mViewPadding);
            layoutParams.setMarginEnd(mViewPadding);
        } else {
            layoutParams.height = mH;
        }
        llEditLayout.setLayoutParams(layoutParams);
        // Adds 12dp above the whole bar.
        llSearchLayout.setPaddingRelative(0, mViewPadding, 0, 0);
        return this;
    }

    public String getSearchText() {
        return searchText;
    }

    private void onSearch() {
        if (mOnSearchListener != null) {
            mOnSearchListener.accept(searchText);
        }
    }

    public SearchViewV2 setOnBackListener(Consumer<String> onBackListener) {
        mOnBackListener = onBackListener;
        return this;
    }

    public SearchViewV2 setOnCancelListener(Consumer<String> onCancelListener) {
        mOnCancelListener = onCancelListener;
        return this;
    }

    public SearchViewV2 setOnSearchListener(Consumer<String> onSearchListener) {
        mOnSearchListener = onSearchListener;
        return this;
    }

    public SearchViewV2 setOnEditorActionListener(Function<KeyEvent, Boolean> onEditorActionListener) {
        mOnEditorActionListener = onEditorActionListener;
        return this;
    }

    /**
     * 输入框提示内容
     */
    public SearchViewV2 setHint(CharSequence hint) {
        this.hint = hint;
        // The value is kept in the field as well, so a later view setup can apply it.
        if (editText != null) editText.setHint(hint);
        return this;
    }

    /**
     * 输入框提示内容
     */
    public SearchViewV2 setHint(@NonNull Context context, @StringRes int hintStringRes) {
        return setHint(context.getString(hintStringRes));
    }

    /**
     * 软键盘操作状态(下一步、搜索、跳过，默认为{@link EditorInfo#IME_ACTION_SEARCH})
     */
    public SearchViewV2 setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
        if (editText != null) editText.setImeOptions(imeOptions);
        return this;
    }

    /**
     * 输入类型(默认为：{@link InputType#TYPE_CLASS_TEXT})
     */
    public SearchViewV2 setInputType(int inputType) {
        this.inputType = inputType;
        if (editText != null) editText.setInputType(inputType);
        return this;
    }

    /**
     * 输入框输入内容的最大长度，负数，则表示不做限制，默认：48
     */
    public SearchViewV2 setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        if (editText == null) return this;
        // Example: 48 installs a LengthFilter that cuts input past 48 characters; a negative value
        // installs an empty array, removing every filter on the field.
        editText.setFilters(maxLength >= 0 ? new InputFilter[]{new InputFilter.LengthFilter(maxLength)}
                : new InputFilter[]{});
        return this;
    }

    /**
     * 显示或隐藏取消按钮
     */
    public SearchViewV2 showCancelButton(boolean isShow) {
        showCancelButton = isShow;
        if (tvCancel != null) tvCancel.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    /**
     * 设置取消按钮，标题大于0时显示取消按钮
     *
     * @param stringResIdByCancel 取消按钮标题，大于0时才设置
     * @param colorResIdByCancel  取消按钮颜色，大于0时才设置
     */
    public SearchViewV2 showCancelButton(@StringRes int stringResIdByCancel, @ColorRes int colorResIdByCancel) {
        stringResIdByCancelButton = stringResIdByCancel;
        colorResIdByCancelButton = colorResIdByCancel;
        if (tvCancel != null) {
            // Ids of 0 or below are skipped, leaving the layout's text or color in place.
            if (stringResIdByCancel > 0) tvCancel.setText(stringResIdByCancel);
            if (colorResIdByCancel > 0)
                tvCancel.setTextColor(getResources().getColor(colorResIdByCancel));
        }
        // Once shown, the label stays visible through later calls with id 0, because the stored
        // flag is ORed in; a positive title id alone is enough to show it.
        return showCancelButton(showCancelButton || stringResIdByCancel > 0);
    }

    /**
     * 显示或隐藏返回
     */
    public SearchViewV2 showBackButton(boolean isShow) {
        showBackButton = isShow;
        // Only visibility changes; clicks still call the back listener whenever the icon is shown.
        if (ivBack != null) ivBack.setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }
}
