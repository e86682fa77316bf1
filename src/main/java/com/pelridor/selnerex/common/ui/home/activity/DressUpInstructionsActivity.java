package com.pelridor.selnerex.common.ui.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.widget.TitleBar;

/**
 * The help page of the honor pages: how room medals are earned and worn. The title bar's back
 * button closes it.
 */
public class DressUpInstructionsActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DressUpInstructionsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dress_up_instructions);
        TitleBar titleBar = findViewById(R.id.titlebar);
        titleBar.setTitleTextView(R.string.dress_up_instructions_title);
    }
}
