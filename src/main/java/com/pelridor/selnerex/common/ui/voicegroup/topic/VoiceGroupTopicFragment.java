/*
 * Shows the recommended voice-group list for one topic by reusing RecommendFragment with a topic
 * id read from its arguments. Refresh and load-more both ask the presenter for data with the same
 * fixed arguments plus that id, and tapping an item opens VoiceGroupDetailActivity.
 */
package com.pelridor.selnerex.common.ui.voicegroup.topic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.pelridor.selnerex.common.presenter.find.RecommendPresenter;
import com.pelridor.selnerex.common.ui.find.view.IRecommendView;
import com.pelridor.selnerex.common.ui.voicegroup.VoiceGroupDetailActivity;
import com.pelridor.selnerex.common.ui.voicegroup.fragment.RecommendFragment;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_core.find.bean.VoiceGroupInfo;

@CreatePresenter(RecommendPresenter.class)
public class VoiceGroupTopicFragment extends RecommendFragment implements IRecommendView {

    /**
     * -1 when the fragment has no arguments. Replaced by setRefreshData(long) so that later
     * load-more calls use the new topic.
     */
    private long mTopicId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onFindViews() {

        super.onFindViews();
        // Turns off topic taps inside list items, since the list already belongs to a single
        // topic.
        recommendAdapter.setTopicCanClick(false);
        // Bundle.getLong returns 0 when the key is missing, so -1 appears only when there is no
        // arguments bundle at all.
        mTopicId = getArguments() == null ? -1 :
                getArguments().getLong("topicId");
    }


    @Override
    protected void setLoadMoreData() {

        // Uses the same arguments as setRefreshData() so that the next page comes from the topic
        // that was last refreshed.
        getMvpPresenter().loadMoreData("5", "", mTopicId);
    }

    protected void setRefreshData(long topicId) {

        // The id is stored before the refresh so that this refresh and any later load-more agree
        // on the topic.
        this.mTopicId = topicId;
        setRefreshData();
    }

    @Override
    protected void startVoiceGroupDetailPage(VoiceGroupInfo voiceGroupInfo, int source) {

        VoiceGroupDetailActivity.start(getContext(),
                voiceGroupInfo, source, false);
    }

    @Override
    protected void setRefreshData() {
        getMvpPresenter().refreshData("5", "", mTopicId);
    }
}
