/*
 * Feed page for the newest posts, loading feed type "1". Each refresh also reloads the topic list.
 * Paging and opening the detail page follow RecommendFragment.
 */
package com.pelridor.selnerex.common.ui.voicegroup.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.presenter.find.RecommendPresenter;
import com.pelridor.selnerex.common.ui.find.view.IRecommendView;
import com.pelridor.selnerex.common.ui.voicegroup.VoiceGroupDetailActivity;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.find.bean.VoiceGroupInfo;

@CreatePresenter(RecommendPresenter.class)
public class NewestFragment extends RecommendFragment implements IRecommendView {


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Adds nothing to the inherited view creation.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void setLoadMoreData() {
		// The second argument is left empty because this feed is not filtered by user.
		getMvpPresenter().loadMoreData("1", "");
	}

	@Override
	protected void setRefreshData() {
		getMvpPresenter().refreshData("1", "");
		// The topic list is fetched only on refresh, never on load-more.
		getMvpPresenter().getVoiceGroupTopicList();
	}

	@Override
	 protected void startVoiceGroupDetailPage(VoiceGroupInfo item, int position) {
		VoiceGroupDetailActivity.start(getContext(), item, position);
	 }

}
