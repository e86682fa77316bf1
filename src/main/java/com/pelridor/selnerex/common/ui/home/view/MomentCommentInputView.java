/*
 * Builds a comment bar from one layout holding a like icon, a text field and a send button, and
 * reports taps on the two buttons to a single Listener. A TextWatcher keeps send disabled until
 * the trimmed text is non-empty. Tapping send closes the keyboard first and then hands over the
 * field's text, which this view never clears. In the layout editor the views are found but no
 * listeners are attached. setLike also makes the like icon visible, so a state update undoes an
 * earlier showLike(false).
 */
package com.pelridor.selnerex.common.ui.home.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.utils.KeyBoardUtils;

/**
 * 动态的评论信息框
 * 包含：点赞按钮、输入框、发送按钮
 */
public class MomentCommentInputView extends LinearLayout implements View.OnClickListener {
    private Listener mListener;
    private final EditText mEditText;
    private final ImageView mSendView,mLikeView;

    public MomentCommentInputView(Context context) {
        this(context, null);
    }

    public MomentCommentInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomentCommentInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The other constructors all chain here. Inflating with this as the root must come first,
     * because the three findViewById calls look up ids from that layout.
     */
    public MomentCommentInputView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        LayoutInflater.from(context).inflate(R.layout.moment_comment_input,this);
        mEditText = findViewById(R.id.x_edittext);
        mSendView = findViewById(R.id.btn_send);
        mLikeView = findViewById(R.id.iv_like);

        // The final fields are assigned before this return. In preview mode only the wiring below
        // is skipped.
        if(isInEditMode()){
            return;
        }

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes input of only spaces or line breaks count as empty, so "  " gives
                // a length of 0 and send stays disabled.
                int length = s.toString().trim().length();
                mSendView.setEnabled(length > 0);
            }
        });
        mSendView.setOnClickListener(this);
        // The watcher only runs when the text changes, so the button must start disabled to match
        // an empty field.
        mSendView.setEnabled(false);
        mLikeView.setOnClickListener(this);
    }

    public EditText getEditText() {
        return mEditText;
    }

    @Override
    public void onClick(View v) {
        if(mSendView == v){
            // The keyboard closes on every send tap, even when no listener is set.
            KeyBoardUtils.closeKeybord(mEditText, v.getContext());
            if(mListener != null){
                // The field's own Editable is passed and the text stays in the field, so the
                // listener must call setText if it wants the box emptied.
                mListener.onSendClick(this,mEditText.getText());
            }
        }
        if(mLikeView == v){
            if (mListener != null) {
                mListener.onLikeClick(this);
            }
        }
    }

    /**
     * 设置输入框默认提示内容
     * @param str 内容
     */
    public void setHint(CharSequence str){
        mEditText.setHint(str);
    }

    /**
     * 设置喜欢按钮状态
     * @param isLike 是否喜欢
     */
    public void setLike(boolean isLike){
        showLike(true);
        mLikeView.setImageResource(isLike ?
                R.drawable.ic_moment_video_like_selected :
                R.drawable.ic_moment_video_like_stroke_normal);
    }

    /**
     * 设置引听器
     * @param listener 引听器
     */
    public void setListener(Listener listener) {
        // With a null listener, send taps only close the keyboard and like taps do nothing.
        mListener = listener;
    }

    /**
     * 设置输入框文本
     * @param str 文本
     */
    public void setText(CharSequence str){
        mEditText.setText(str);
    }

    /**
     * 展示喜欢按钮的状态
     * @param vis true展示、false隐藏
     */
    public void showLike(boolean vis){
        mLikeView.setVisibility(vis ? VISIBLE : GONE);
    }

    public interface Listener {
        /** 点击喜欢按钮 */
        void onLikeClick(MomentCommentInputView view);
        /** 点击发送按钮  */
        void onSendClick(MomentCommentInputView view, Editable text);
    }
}
