/*
 * Feed page for the posts of a single user, loading feed type "2" with the userId taken from the
 * fragment arguments. Likes and comments are sent through a callback on the inherited adapter.
 * After a like status refresh, every IVoiceGroupClient is told to run
 * publishVoiceGroupRefreshList.
 */
package com.pelridor.selnerex.common.ui.voicegroup.fragment;

import android.os.Bundle;

import com.pelridor.selnerex.common.presenter.find.RecommendPresenter;
import com.pelridor.selnerex.common.ui.find.adapter.RecommendAdapter;
import com.pelridor.selnerex.common.ui.find.view.IRecommendView;
import com.pelridor.selnerex.common.ui.voicegroup.VoiceGroupDetailActivity;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.find.IVoiceGroupClient;
import com.pelridor.xchat_core.find.bean.VoiceGroupInfo;
import com.selnerex.base_core.coremanager.CoreManager;

@CreatePresenter(RecommendPresenter.class)
public class MyselfFragment extends RecommendFragment implements IRecommendView {

	private long userId;

	@Override
	public void onFindViews() {
		super.onFindViews();
		// Runs after super.onFindViews, which must already have created recommendAdapter.
		recommendAdapter.setVoiceGroupLikeCallback(new RecommendAdapter.VoiceGroupLikeCallback() {

			@Override
			public void likeClick(int position) {
				long pageUserId = userId;
				long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();

				// The presenter looks up the post by its adapter position.
				getMvpPresenter().voiceGroupLike(position);
			}

			@Override
			public void commentClick(VoiceGroupInfo voiceGroupInfo, int position, int scrollToPosition) {
				long pageUserId = userId;
				long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();

				// Opens the detail page with the keyboard raised, passing the position for the
				// comment list to scroll to.
				VoiceGroupDetailActivity.startOpenKeyboard(mContext, voiceGroupInfo, position, scrollToPosition);
			}
		});
	}

	@Override
	public void refreshAdapterLikeStatus(int index) {
		super.refreshAdapterLikeStatus(index);
		// Also informs other voice group lists about the change through the core client channel.
		CoreManager.notifyClients(IVoiceGroupClient.class, "publishVoiceGroupRefreshList");
	}

	@Override
	protected void setLoadMoreData() {
		Bundle bundle = getArguments();
		// The fragment must be created with arguments; Bundle.getLong returns 0 when no userId key
		// is present.
		userId = bundle.getLong("userId");
		getMvpPresenter().loadMoreData("2", String.valueOf(userId));
	}

	@Override
	public void setRefreshData() {
		Bundle bundle = getArguments();
		userId = bundle.getLong("userId");
		// The userId is read again on every load rather than cached, so both refresh and load-more
		// always use the current arguments.
		getMvpPresenter().refreshData("2", String.valueOf(userId));
	}

	@Override
	 protected void startVoiceGroupDetailPage(VoiceGroupInfo item, int position) {
		VoiceGroupDetailActivity.start(getContext(), item, position);
	 }

}
