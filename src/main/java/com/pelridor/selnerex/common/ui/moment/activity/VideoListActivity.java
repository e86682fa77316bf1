/*
 * Hosts one video moment fragment and picks what it lists from the launching intent: a single post
 * (mode 1), the normal feed (mode 2, the default) or one user's posts (mode 3). The static start
 * methods build that intent. onCreate reads it, finishes when a mode lacks its required data, and
 * only then calls init. init places the title bar below the status bar, wires the hint view to the
 * fragment's comment list, and adds or reuses the fragment; the keyboard flag opens that list once
 * on entry.
 */
package com.pelridor.selnerex.common.ui.moment.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.gyf.immersionbar.ImmersionBar;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.moment.fragment.VideoListMomentFragment;
import com.pelridor.selnerex.common.ui.widget.TitleBar;
import com.pelridor.selnerex.common.ui.widget.TitleInterface;
import com.pelridor.xchat_core.home.moment.MomentListInfo;
import com.ellevik.ybutils.utils.SysUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

/**
 * 短视频列表页面启动Activity
 */
@Deprecated
public class VideoListActivity extends BaseActivity {
    private static final String KEY_KEYBOARD = "keyboard";

    private static final String TAG = "VideoListActivity";
    private TitleBar titleBar;
    private TextView hintView;
    private long queryUid = 0;//查询uid
    private long singleItemMomentId;//单帖的ID
    private MomentListInfo singleItem;//单贴
    private VideoListMomentFragment fragment;
    private boolean autoShowKeyboard;

    //1 = 单帖模式，2 = 正常模式，3 = 用户模式
    private int mode;


    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Replaces the default creation extras with an empty set, so view models built through
        // this activity's default factory receive none of its values.
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        Intent intent = getIntent();
        // Without an intent no mode can be read, so the activity closes instead of showing an
        // empty page.
        if (intent == null) {
            if (LogUtil.isDebug()) {
                LogUtil.e(TAG, "请调用 static start 方法来启动本Activity");
            }
            finish();
            return;
        }
        mode = intent.getIntExtra("mode", 2);
        singleItem = (MomentListInfo) intent.getSerializableExtra("item");
        // Each read falls back to the field's current value, so a missing "mid" or "uid" stays 0
        // and a missing keyboard flag stays false.
        singleItemMomentId = intent.getLongExtra("mid", singleItemMomentId);
        queryUid = intent.getLongExtra("uid", queryUid);
        autoShowKeyboard = intent.getBooleanExtra(KEY_KEYBOARD, autoShowKeyboard);

        // Single-post mode needs the serialized item or a positive post id; startSingle(context,
        // 0, true) puts mode 1 and mid 0 with no item, so it finishes here.
        if (mode == 1 && singleItem == null && singleItemMomentId <= 0) {
            if (LogUtil.isDebug()) {
                LogUtil.e(TAG, "单贴模式下，请确保单帖信息不为空。");
            }
            finish();
            return;
        }

        // User mode needs a positive uid; start(context, 3) passes uid 0 and ends here.
        if (mode == 3 && queryUid <= 0) {
            if (LogUtil.isDebug()) {
                LogUtil.e(TAG, "查看个人的视频动态模式下，请确保个人的uid不为空。");
            }
            finish();
            return;
        }

        init();
    }

    @Override
    public int onStatusBarIconColor() {
        return SysUtil.StatusBarIconColor.Companion.getWHITE();
    }

    private void init() {
        titleBar = findViewById(R.id.titlebar);
        titleBar = findViewById(R.id.titlebar);
        titleBar.setLeftResource(R.drawable.icon_back_white);
        titleBar.setCentreTitle("");
        titleBar.setTitleInterface(new TitleInterface() {
            @Override
            public void ClickBack(View view) {
                finish();
            }

            @Override
            public void ClickRight(View view) {

            }
        });

        int statusHeight = ImmersionBar.getStatusBarHeight(this);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleBar.getLayoutParams();
        // Adds to the margin from the layout rather than replacing it, so the title bar sits one
        // status-bar height below its laid-out position.
        layoutParams.topMargin += statusHeight;
        titleBar.setLayoutParams(layoutParams);

        hintView = findViewById(R.id.hint);
        hintView.setOnClickListener(v -> showCommentList());

        initFragment();

        if (autoShowKeyboard) {
            // Delayed so the comment list opens after the fragment transaction, which commit runs
            // asynchronously, has had time to execute.
            hintView.postDelayed(() -> showCommentList(), 500);
        }
    }

    private void initFragment() {
        // After recreation the fragment manager has already restored the fragment into this
        // container, so it is reused instead of a second one being added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof VideoListMomentFragment) {
            fragment = (VideoListMomentFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment);
            fragment.setSelectedInViewPager(true);
            return;
        }
        fragment = VideoListMomentFragment.newInstance(
                mode,
                queryUid,
                singleItem,
                singleItemMomentId
        );
        fragment.setSelectedInViewPager(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_fragment, fragment);
        transaction.commit();
    }

    private void showCommentList() {
        // Calls made while no fragment is assigned are ignored.
        if (fragment == null) return;
        fragment.showCommentList();
    }

    //==============================================================================================
    //启动方法

    /** 默认正常模式 */
    public static void start(@NonNull Context context, int mode) {
        // Puts uid 0 and no item, so only mode 2 passes the checks in onCreate; mode 1 or 3 closes
        // the activity at once.
        start(context, mode, 0, null);
    }

    /** 单帖模式 */
    public static void startSingle(@NonNull Context context, @NonNull MomentListInfo item) {
        start(context, 1, 0, item);
    }

    /** 查看某个用户发帖记录 */
    public static void startUser(@NonNull Context context, long uid) {
        start(context, 3, uid, null);
    }

    public static void start(@NonNull Context context, int mode, long uid, @Nullable MomentListInfo item) {
        start(context, mode, uid, item, false);
    }

    /**
     * Puts no "uid" or "item", which read back as 0 and null, so the positive id is what passes
     * the single-post check.
     */
    public static void startSingle(@NonNull Context context, long mid, boolean keyboard) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra(KEY_KEYBOARD, keyboard);
        intent.putExtra("mid", mid);
        context.startActivity(intent);
    }


    /**
     * Never puts "mid", so mode 1 through this method needs a non-null item to pass the
     * single-post check.
     */
    public static void start(@NonNull Context context,
                             int mode,
                             long uid,
                             @Nullable MomentListInfo item,
                             boolean keyboard) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("uid", uid);
        intent.putExtra("item", item);
        intent.putExtra(KEY_KEYBOARD, keyboard);
        context.startActivity(intent);
    }

}
