/*
 * Hosts the event list screen: a ViewPager with two BaseEventListFragment tabs titled event and
 * registered, plus a create button. Tapping create asks IEventCore whether the user may create an
 * event. The answer arrives later in onCreateCheckResult, which opens the editor or shows an
 * error. The registered tab reports taps on its empty state through the EmptyClick callback, which
 * switches back to the first tab.
 */
package com.pelridor.selnerex.common.event;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selnerex.base_core.coremanager.CoreEvent;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.util.ToastUtil;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.lottie.SimpleLottieView;
import com.pelridor.selnerex.common.view.SlidingTabRTLLayout;
import com.pelridor.xchat_core.event.IEventCore;
import com.pelridor.xchat_core.event.IEventCoreClient;
import com.ellevik.ybcomponent.base.adapter.pager.FragmentPagerAdapter;
import com.ellevik.ybutils.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 群上活动列表
 */
public class EventListActivity extends BaseActivity implements RegisteredEvenListFragment.EmptyClick {
    private SlidingTabRTLLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Order matters: indexes 0 and 1 line up with the titles from initTitles and with the page
     * index used in onPageSelected and onEmptyClick.
     */
    private List<Fragment> fragments;

    private View addView;
    private SimpleLottieView animationView;


    public static void start(Context context) {
        if (context == null) return;
        Intent intent = new Intent();
        intent.setClass(context, EventListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        initViews();
    }

    private void initFragments() {
        fragments = new ArrayList<>();
        // The argument picks the list kind: index 0 sits under the event title and index 1 under
        // registered.
        fragments.add(BaseEventListFragment.newInstance(0));
        fragments.add(BaseEventListFragment.newInstance(1));
    }

    private String[] initTitles() {
        return new String[]{getString(R.string.event), getString(R.string.registered)};
    }

    private void initViews() {
        findViewById(R.id.back)
                .setOnClickListener(v -> finish());
        animationView = findViewById(R.id.icon_create);
        addView = findViewById(R.id.icon_create_2);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        initFragments();
        pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The create animation shows only on the first tab. The starting state comes from
                // the layout, because this callback fires only when the page changes.
                animationView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setViewPager(viewPager, initTitles());
        // Both views share one action: this one forwards its tap to the animation view's listener.
        addView.setOnClickListener(v -> animationView.performClick());
        // Only starts the check; the outcome comes back in onCreateCheckResult.
        animationView.setOnClickListener(v -> CoreManager.getCore(IEventCore.class).checkCreateResult());
    }


    @CoreEvent(coreClientClass = IEventCoreClient.class)
    public void onCreateCheckResult(int errNo, String msg) {
        if (LogUtil.isDebug()) LogUtil.d("onCreateCheckResult:" + errNo + ":" + msg);
        // A code of 0 opens the editor. Otherwise a server message wins, or else EventErrorMsg
        // maps the code, falling back to error_fmt filled with that code.
        if (errNo == 0) {
            CreateOrEditActivity.start(this);
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showLongDefault(msg);
        } else {
            msg = EventErrorMsg.getErrorMsg(errNo, getString(R.string.error_fmt, errNo));
            ToastUtil.showLongDefault(msg);
        }
    }

    @Override
    public void onEmptyClick(BaseEventListFragment fragment) {
        // Only the registered fragment's empty view jumps back to the first tab.
        if (fragment instanceof RegisteredEvenListFragment) {
            viewPager.setCurrentItem(0);
        }
    }

}
