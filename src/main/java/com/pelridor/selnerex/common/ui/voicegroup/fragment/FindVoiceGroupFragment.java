/*
 * Hosts the voice group feed screen: a three-page ViewPager of newest, recommended and followed
 * posts, a tab strip that drives it, and a send button that opens the publish screen. The follow
 * tab has a red point and a pending-refresh flag. Both are set at start from BasicConfig or later
 * by a RedMarkEvent. When the follow page is selected while the flag is set, the point is cleared
 * and LikeFragment reloads. EventBus registration happens in onFindViews and ends in onDetach.
 * Between those calls the fragment also opens a topic screen on request.
 */
package com.pelridor.selnerex.common.ui.voicegroup.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.adapter.BaseIndicatorAdapter;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.presenter.find.VoiceGroupPresenter;
import com.pelridor.selnerex.common.ui.find.view.IVoiceGroupView;
import com.pelridor.selnerex.common.ui.home.adpater.CommonImageIndicatorAdapter;
import com.pelridor.selnerex.common.ui.home.adpater.CommonMagicIndicatorAdapter;
import com.pelridor.selnerex.common.ui.voicegroup.PublishVoiceGroupActivity;
import com.pelridor.selnerex.common.ui.voicegroup.topic.VoiceGroupWithTopicActivity;
import com.pelridor.selnerex.common.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.selnerex.common.ui.widget.magicindicator.ViewPagerHelper;
import com.pelridor.selnerex.common.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;
import com.pelridor.xchat_core.home.TabInfo;
import com.pelridor.xchat_core.home.event.VoiceGroupEvent;
import com.pelridor.xchat_core.im.notification.RedMarkEvent;
import com.pelridor.xchat_core.user.IUserCore;
import com.selnerex.base_core.coremanager.CoreManager;
import com.selnerex.base_core.BasicConfig;
import com.pelridor.xchat_framework.util.util.ToastUtil;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(VoiceGroupPresenter.class)
public class FindVoiceGroupFragment extends BaseMvpFragment<IVoiceGroupView, VoiceGroupPresenter> implements IVoiceGroupView, CommonMagicIndicatorAdapter.OnItemSelectListener {

	public static final String TAG = "FindVoiceGroupFragment";

	private MagicIndicator indicator;
	private ViewPager viewPager;
	private CommonImageIndicatorAdapter mMsgIndicatorAdapter;
	private List<TabInfo> tabInfoList;
	/**
	 * Last page chosen through the tab strip; onPageSelected does not update it, so a swipe leaves
	 * it unchanged.
	 */
	private int mTabPosition = 0;
	/**
	 * Must match the position where likeFragment is added in initiate and the id 2 given to
	 * followTabInfo.
	 */
	private final int FOLLOW_PAGE_INDEX = 2;
	/**
	 * True while the follow page has new content it has not yet loaded; only the first selection
	 * of that page after it is set triggers a reload.
	 */
	private boolean followFragmentNeedFresh;
	private TabInfo followTabInfo;
	private ImageView mIvSend;
	private LimitClickUtils mLimitClickUtils = new LimitClickUtils();

	/**
	 * Kept as a field so that onPageSelected can refresh the follow page directly.
	 */
	private LikeFragment likeFragment;

	public int getFindVoiceGroupFragmentCurrentPage() {
		return mTabPosition;
	}

	@Override
	public int getRootLayoutId() {
		return R.layout.fragment_voice_group;
	}

	@Override
	public void initiate() {
		// The order here fixes the page indexes 0, 1 and 2, which must line up with the tabs built
		// in initMagicIndicator.
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(new NewestFragment());
		fragments.add(new RecommendFragment());
		likeFragment = new LikeFragment();
		fragments.add(likeFragment);

		// Builds tabInfoList and followTabInfo, which the page listener below reads.
		initMagicIndicator();

		viewPager.setAdapter(new BaseIndicatorAdapter(getChildFragmentManager(), fragments));
		// A limit equal to the page count keeps all three pages alive, so likeFragment still has
		// its views when it is refreshed from another page.
		viewPager.setOffscreenPageLimit(fragments.size());
		ViewPagerHelper.bind(indicator, viewPager);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				//切换到关注页且需要刷新时，刷新列表
				if (position == FOLLOW_PAGE_INDEX && followFragmentNeedFresh) {

					// The red point is cleared here because the reload makes the follow page
					// current.
					if (followTabInfo.isShowRedPoint()) {
						followTabInfo.setShowRedPoint(false);
						mMsgIndicatorAdapter.notifyDataSetChanged();
					}
					// The flag is cleared before the reload, so selecting the page again does not
					// reload it again.
					followFragmentNeedFresh = false;
					likeFragment.showLoading();
					// LikeFragment.setRefreshData also posts ShowVoiceGroupFollow(false), which
					// reaches showVoiceGroupRedPoint and hides the red point once more.
					likeFragment.setRefreshData();
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Pairs with the registration in onFindViews.
		EventHelper.unregister(this);
	}

	@Override
	public void onFindViews() {
		EventHelper.register(this);
		indicator = mView.findViewById(R.id.voice_indicator);
		viewPager = mView.findViewById(R.id.voice_viewpager);
		mIvSend = mView.findViewById(R.id.voice_iv_send);
	}

	@Override
	public void onItemSelect(int currentPage) {
		if (viewPager != null) {
			viewPager.setCurrentItem(currentPage);
		}
		mTabPosition = currentPage;
	}

	@Override
	public void onSetListener() {
		mIvSend.setOnClickListener(this::onPublishClick);
	}

	private void onPublishClick(View view) {

		// Repeated taps on the same view within the LimitClickUtils interval are dropped.
		if (mLimitClickUtils.isFastClick(view.getId())) {
			LogUtil.d(TAG, "onClick limit");
			return;
		}
		// Publishing needs cached login info; without it the user is asked to log in again and
		// nothing opens.
		if (CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() == null) {
			ToastUtil.showToast("操作失败，建议您重新登录！");
			return;
		}
		PublishVoiceGroupActivity.start(FindVoiceGroupFragment.this);

	}

	private void initMagicIndicator() {
		tabInfoList = new ArrayList<>();
		tabInfoList.add(new TabInfo(0, "最新"));
		tabInfoList.add(new TabInfo(1, "推荐"));
		followTabInfo = new TabInfo(2, "关注");
		// The follow tab starts with a red point and a pending refresh when BasicConfig asks for
		// it at startup.
		boolean showRedPoint = BasicConfig.INSTANCE.isShowFollowRedPointWhenInited();
		if (showRedPoint) {
			followFragmentNeedFresh = true;
			followTabInfo.setShowRedPoint(true);
		}
		tabInfoList.add(followTabInfo);

		mMsgIndicatorAdapter = new CommonImageIndicatorAdapter(mContext, tabInfoList);
		// Text size and indicator image size are passed as plain numbers; the adapter decides
		// their units.
		mMsgIndicatorAdapter.setDefaultSize(18);
		mMsgIndicatorAdapter.setNormalColorId(R.color.common_color_14_transparent_87);
		mMsgIndicatorAdapter.setSelectColorId(R.color.color_000000);
		mMsgIndicatorAdapter.setImageIndicatorWidth(35);
		mMsgIndicatorAdapter.setImageIndicatorHeight(14);
		mMsgIndicatorAdapter.setOnItemSelectListener(this);
		CommonNavigator commonNavigator = new CommonNavigator(getContext());
		commonNavigator.setAdapter(mMsgIndicatorAdapter);

		indicator.setNavigator(commonNavigator);

		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		// Shows dividers only between the tabs, never before the first or after the last.
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
	}

	/**
	 * 打开话题列表
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void openTopicVoiceGroup(VoiceGroupEvent.OpenTopicVoiceGroup event) {
		// A topic missing from the event shows a data error toast instead of opening the screen.
		VoiceGroupTopic topic = event.getVoiceGroupTopic();
		if (topic != null) {
			VoiceGroupWithTopicActivity.start(mContext, topic);
		} else {
			toast(R.string.data_exception);
		}
	}

	/**
	 * 显示或隐藏关注页红点
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void showVoiceGroupRedPoint(RedMarkEvent.ShowVoiceGroupFollow event) {
		// Showing marks the follow page for a reload; hiding only clears the point and leaves any
		// pending reload in place.
		boolean show = event.isShow();
		if (show) {
			followFragmentNeedFresh = true;
			followTabInfo.setShowRedPoint(true);
			mMsgIndicatorAdapter.notifyDataSetChanged();
		} else {
			followTabInfo.setShowRedPoint(false);
			mMsgIndicatorAdapter.notifyDataSetChanged();
		}
	}

}
