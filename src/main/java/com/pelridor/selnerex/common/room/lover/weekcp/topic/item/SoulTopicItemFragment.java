/*
 * Shows one page of soul-topic questions in a grid and, when a question is tapped, has the room
 * play it and posts an event to close the topic picker. newInstance puts the page index in the
 * arguments, and onSetListener copies it into mCurrentIndex. initiate and every click then use
 * that index to fetch the question list from the presenter. onSetListener therefore has to run
 * before initiate, or page 0 is fetched instead.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.topic.item;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.base.fragment.BaseMvpFragment;
import com.pelridor.selnerex.common.room.lover.weekcp.topic.view.SoulTopicAction;
import com.pelridor.selnerex.libcommon.base.factory.CreatePresenter;

import com.pelridor.selnerex.common.base.adapter.ViewHolder;
import com.pelridor.selnerex.common.base.adapter.CommonAdapter;
import app.event.helper.EventHelper;

import java.util.List;

/**
 * <p>  情感话题
 *
 */
@CreatePresenter(SoulTopicItemPresenter.class)
public class SoulTopicItemFragment extends BaseMvpFragment<ISoulTopicItemView, SoulTopicItemPresenter> implements ISoulTopicItemView {

    @BindView(R.id.room_lover_gv_soul_topic)
    GridView mRoomLoverGvSoulTopic;

    /**
     * Created from the first non-null list; later initData calls reuse it.
     */
    private CommonAdapter<String> mSoulTopicAdapter;

    private static final String currentIndexKey = "currentIndex";
    /**
     * Stays 0 when there are no arguments, so page 0 is shown by default.
     */
    private int mCurrentIndex = 0;

    /**
     * A null list returns early and leaves the grid empty. The first list builds the adapter and
     * attaches it to the grid; any later call only calls notifyDataSetChanged on the adapter that
     * already exists.
     */
    private void initData(List<String> items) {
        if (items == null) {
            return;
        }
        if (mSoulTopicAdapter == null) {
            // Each grid cell shows one question string in its room_lover_soul_question text view.
            mSoulTopicAdapter = new CommonAdapter<String>(getContext(), R.layout.common_lover_soul_topic_item, items) {
                @Override
                public void onUpdate(ViewHolder holder, String item, int position) {
                    ((TextView) holder.getView(R.id.room_lover_soul_question)).setText(item);
                }
            };
            mRoomLoverGvSoulTopic.setAdapter(mSoulTopicAdapter);
        } else {
            mSoulTopicAdapter.notifyDataSetChanged();
        }

    }

    /**
     * The index goes into the arguments bundle, so it comes back when the fragment is recreated
     * from those arguments.
     */
    public static SoulTopicItemFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        bundle.putInt(currentIndexKey, index);
        SoulTopicItemFragment fragment = new SoulTopicItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.common_lover_soul_topic_grid_view;
    }

    @Override
    public void onFindViews() {
        ButterKnife.bind(this, mView);
    }

    @Override
    public void onSetListener() {
        // Without arguments the index keeps its default of 0.
        if (getArguments() != null) {
            mCurrentIndex = getArguments().getInt(currentIndexKey);
        }
    }

    @Override
    public void initiate() {
        List<String> random = getMvpPresenter().getData(mCurrentIndex);
        initData(random);
    }

    @OnItemClick(R.id.room_lover_gv_soul_topic)
    public void onQuestionItemClicked(AdapterView<?> parent, View view, int position, long id) {
        // The list is fetched again from the presenter instead of read from the adapter, so
        // position is taken against the presenter's current list for this page.
        List<String> random = getMvpPresenter().getData(mCurrentIndex);
        if (random == null) {
            return;
        }

        // The tapped question is sent to be played before the dismiss event is posted.
        getMvpPresenter().requestRoomPlay(random.get(position));
        EventHelper.post(new SoulTopicAction.OnSoulTopicDismiss());
    }
}
