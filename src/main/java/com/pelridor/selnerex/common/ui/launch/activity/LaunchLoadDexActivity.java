/*
 * Shows a full-screen placeholder image while LaunchLoadDex.onCreateByLaunchActivity is handed
 * this activity and the next class name, both read from the launching intent's extras together
 * with the image and background colour.
 */
package com.pelridor.selnerex.common.ui.launch.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pelridor.selnerex.common.utils.LaunchLoadDex;

/**
 * 支持加载过程中有默认状态的DEX验证页面
 */
public class LaunchLoadDexActivity extends AppCompatActivity {
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    //全屏显示，隐藏标题栏，状态栏
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    // The title feature is requested before super.onCreate and setContentView, because Android
    // only accepts window features before content is installed.
    super.onCreate(savedInstanceState);
    // Passing 0 for both animations shows this screen without a transition.
    overridePendingTransition(0, 0);
    getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

    //跳转的类
    String activityName = null;
    //默认图片和背景色
    int drawableResId = 0, colorResId = 0;
    // Without an intent, activityName stays null and both ids stay 0, giving no image over a white
    // background.
    Intent intent = getIntent();
    if (intent != null) {
      activityName = intent.getStringExtra("nextClass");
      drawableResId = intent.getIntExtra("drawableResId", 0);
      colorResId = intent.getIntExtra("colorResId", 0);
    }

    ImageView imgLaunch = new ImageView(this);
    // -1 is MATCH_PARENT, so the image fills the window in both directions.
    imgLaunch.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    //设置背景图
    if (drawableResId != 0) imgLaunch.setImageResource(drawableResId);
    //设置背景色
    imgLaunch.setBackgroundColor(colorResId != 0 ? getResources().getColor(colorResId) : Color.WHITE);
    setContentView(imgLaunch);
    //开始验证加载
    LaunchLoadDex.onCreateByLaunchActivity(this, activityName, () -> {
    });
  }
}
