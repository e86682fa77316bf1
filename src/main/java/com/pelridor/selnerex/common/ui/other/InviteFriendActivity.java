/*
 * Shows the invite screen: after binding views it sets the title and makes cancel close the
 * activity, and onClick builds a plain-text send intent with the invitation string and opens it
 * through the system chooser.
 */
package com.pelridor.selnerex.common.ui.other;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

/**
 * Invites friends: each share button hands the invitation text to the system share sheet;
 * cancel closes the screen.
 */
public class InviteFriendActivity extends BaseActivity {
    TitleBar titleBar;
    TextView tvCancel;
    TextView tvWeixin;
    TextView tvWeixinpy;
    TextView tvQq;
    TextView tvQqZone;
    LinearLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_friend);
        ButterKnife.bind(this);
        titleBar.setTitleTextView(R.string.invite_friend_login2);
        tvCancel.setOnClickListener(v -> finish());
    }

    /**
     * The clicked view is not read, so every view routed here opens the same chooser; the chooser
     * title reuses the screen's title string.
     */
    public void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friend_text_login2));
        startActivity(Intent.createChooser(send, getString(R.string.invite_friend_login2)));
    }
}
