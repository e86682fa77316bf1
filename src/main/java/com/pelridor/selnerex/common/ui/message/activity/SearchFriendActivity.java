/*
 * Activity that inflates the friend search layout and then calls init followed by setListener.
 * Both of those, like requestFansList, have empty bodies, so the screen shows only its layout.
 */
package com.pelridor.selnerex.common.ui.message.activity;

import android.os.Bundle;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;

public class SearchFriendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_friend_search_act);
        init();
        setListener();
    }

    private void init() {
    }

    private void requestFansList() {
    }

    private void setListener() {
    }
}
