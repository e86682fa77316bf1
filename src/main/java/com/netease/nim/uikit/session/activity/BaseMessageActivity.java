package com.netease.nim.uikit.session.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.pelridor.selnerex.common.base.activity.BaseActivity;

/**
 * Base of the chat screens. Reads the other side ("account") and the look ("customization")
 * from the intent, shows the subclass's layout and tool bar, and puts the subclass's
 * MessageFragment into its container.
 */
public abstract class BaseMessageActivity extends BaseActivity {

    protected String sessionId;
    protected SessionCustomization customization;
    private MessageFragment messageFragment;

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    protected abstract MessageFragment fragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        sessionId = getIntent().getStringExtra("account");
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        initToolBar();
        messageFragment = fragment();
        getSupportFragmentManager().beginTransaction()
                .replace(messageFragment.getContainerId(), messageFragment)
                .commitAllowingStateLoss();
    }

    public MessageFragment getMessageFragment() {
        return messageFragment;
    }

    /** A second line under the title, when the layout has one; hidden when empty. */
    public void setSubTitle(String subTitle) {
        TextView view = findViewById(R.id.nim_sub_title);
        if (view != null) {
            view.setText(subTitle);
            view.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
        }
    }

    /** The tool bar's back arrow. */
    public void onNavigateUpClicked() {
        onBackPressed();
    }
}
