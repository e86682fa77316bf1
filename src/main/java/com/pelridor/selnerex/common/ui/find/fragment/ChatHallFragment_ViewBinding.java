/*
 * Assigns ChatHallFragment's view fields from views found under a root view and later clears them.
 * The constructor looks up each id in source and stores the result in the target field. unbind
 * nulls the same fields and may be called once only.
 */
package com.pelridor.selnerex.common.ui.find.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.common.widget.CircleImageView;
import com.pelridor.selnerex.common.ui.find.view.PublicMessageView;

public class ChatHallFragment_ViewBinding implements Unbinder {
    private ChatHallFragment target;

    @UiThread
    public ChatHallFragment_ViewBinding(ChatHallFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field in its message, when the id is missing under source
        // or the view is not of the given class.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'mMessageView'", PublicMessageView.class);
        target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'mInputEdit'", EditText.class);
        target.mInputSend = Utils.findRequiredViewAsType(source, R.id.input_send, "field 'mInputSend'", ImageView.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
        target.ivCpUser1 = Utils.findRequiredViewAsType(source, R.id.iv_cp_user1, "field 'ivCpUser1'", CircleImageView.class);
        target.ivCpUser2 = Utils.findRequiredViewAsType(source, R.id.iv_cp_user2, "field 'ivCpUser2'", CircleImageView.class);
        target.tvCpContent = Utils.findRequiredViewAsType(source, R.id.tv_cp_content, "field 'tvCpContent'", TextView.class);
        // cpLayout is kept as a plain View, so no class check applies to it.
        target.cpLayout = Utils.findRequiredView(source, R.id.cp_layout, "field 'cpLayout'");
        target.chatHallTitleBg = Utils.findRequiredViewAsType(source, R.id.chat_hall_title_bg, "field 'chatHallTitleBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatHallFragment target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means this object no longer holds the fragment once unbind
        // returns.
        this.target = null;

        target.mTitleBar = null;
        target.mMessageView = null;
        target.mInputEdit = null;
        target.mInputSend = null;
        target.mTvCountDown = null;
        target.ivCpUser1 = null;
        target.ivCpUser2 = null;
        target.tvCpContent = null;
        target.cpLayout = null;
        target.chatHallTitleBg = null;
    }
}
