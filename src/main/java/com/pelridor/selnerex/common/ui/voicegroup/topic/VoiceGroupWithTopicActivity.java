/*
 * Shows one topic, passed in the intent as a serializable extra, with a collapsing header and a
 * VoiceGroupTopicFragment listing that topic's voice groups. onCreate fills the header through
 * setData, which also sets topicId, and only then builds the fragment with that id. onNewIntent
 * refills the header and makes the existing fragment reload for the new topic. As the app bar
 * collapses, the header texts fade out and the title moves into the toolbar. The join button opens
 * the publish page, and a CloseTopicVoiceGroup event on the event bus closes the activity.
 */
package com.pelridor.selnerex.common.ui.voicegroup.topic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelridor.selnerex.common.R;
import com.pelridor.selnerex.common.R2;
import com.pelridor.selnerex.common.base.activity.BaseActivity;
import com.pelridor.selnerex.common.ui.voicegroup.PublishVoiceGroupActivity;
import com.pelridor.selnerex.common.utils.ImageLoadUtils;
import com.pelridor.selnerex.libcommon.utils.QMUI.QMUIStatusBarHelper;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;
import com.pelridor.xchat_core.home.event.VoiceGroupEvent;
import com.ellevik.ybutils.utils.log.LogUtil;

import app.event.helper.EventHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceGroupWithTopicActivity extends BaseActivity {

    private static final String TAG = "VoiceGroupWithTopicActivity";

    @BindView(R2.id.voice_group_topic_pic)
    ImageView voiceGroupTopicPic;
    //话题名
    @BindView(R2.id.voice_group_topic)
    TextView voiceGroupTopic;
    //话题描述
    @BindView(R2.id.voice_group_topic_description)
    TextView voiceGroupTopicDescription;
    @BindView(R2.id.head_layout)
    LinearLayout headLayout;
    @BindView(R2.id.iv_go_back)
    ImageView ivGoBack;
    //toolbar中话题
    @BindView(R2.id.voice_group_toolbar_topic)
    TextView voiceGroupToolbarTopic;
    @BindView(R2.id.toolbar)
    Toolbar toolbar;
    @BindView(R2.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R2.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R2.id.voice_group_content)
    FrameLayout voiceGroupContent;
    @BindView(R2.id.voice_group_join_topic)
    LinearLayout voiceGroupJoinTopic;

    /**
     * Set only by setData. It is read when the fragment's arguments are built and when the join
     * button checks for a positive id.
     */
    private long topicId;
    private VoiceGroupTopicFragment fragment;

    /**
     * The topic travels under the "VoiceGroupTopic" key, and onCreate and onNewIntent read it back
     * under that same key.
     */
    public static void start(Context context,
                             VoiceGroupTopic voiceGroupTopic) {
        Intent intent = new Intent(context, VoiceGroupWithTopicActivity.class);
        intent.putExtra("VoiceGroupTopic", voiceGroupTopic);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_group_with_topic_activity);
        ButterKnife.bind(this);
        // Registration is needed for closeThis to receive events, and onDestroy undoes it.
        EventHelper.register(this);

        VoiceGroupTopic voiceGroupTopic = (VoiceGroupTopic) getIntent().getSerializableExtra("VoiceGroupTopic");
        // setData must run before the bundle is built, because it is what assigns topicId.
        setData(voiceGroupTopic);
        fragment = new VoiceGroupTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("topicId", topicId);
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the content container, so a recreated activity
        // holds a single list.
        transaction.replace(R.id.voice_group_content, fragment);
        try {
            // State loss is allowed so a commit after state saving does not throw, and any other
            // exception is reported rather than crashing onCreate.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            EventHelper.reportException(e, "add VoiceGroupTopicFragment");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            VoiceGroupTopic voiceGroupTopic = (VoiceGroupTopic) intent.getSerializableExtra("VoiceGroupTopic");
            // An intent without a topic leaves the current header and list unchanged.
            if (voiceGroupTopic != null) {
                setData(voiceGroupTopic);
                // Reuses the fragment created in onCreate instead of replacing it, so the list
                // just refreshes with the new id.
                fragment.setRefreshData(voiceGroupTopic.getId());
            }
        }

    }

    private void setData(VoiceGroupTopic topic) {
        ImageLoadUtils.loadImage(this, topic.getPicUrl(), voiceGroupTopicPic);
        voiceGroupTopic.setText(topic.getTitle());
        voiceGroupTopicDescription.setText(topic.getDescription());
        topicId = topic.getId();
        // The lambda captures this topic so the toolbar can show its title once the bar is
        // collapsed.
        appBarLayout.addOnOffsetChangedListener((appBarLayout1, verticalOffset) -> onAppBarOffsetChanged(topic, appBarLayout1, verticalOffset));
    }

    /**
     * With a 400 px header, half is 200. An offset of -50 gives alpha (200 - 50) / 200 = 0.75, and
     * any offset of -200 or below gives alpha 0 and shows the title in the toolbar.
     */
    private void onAppBarOffsetChanged(VoiceGroupTopic topic, AppBarLayout appBarLayout, int verticalOffset) {
        LogUtil.d(TAG, "verticalOffset = %d, headLayout.getHeight/2 = %d, alpha son = %f, alpha = %f",
                verticalOffset,
                headLayout.getHeight() / 2,
                (headLayout.getHeight() / 2 + verticalOffset) * 1.0F,
                (headLayout.getHeight() / 2 + verticalOffset) * 1.0F / (headLayout.getHeight() / 2));
        // verticalOffset is 0 when fully expanded and grows negative while the app bar collapses;
        // the topic texts fade out over the first half of the header height
        if (verticalOffset == 0) {
            voiceGroupTopic.setAlpha(1);
            voiceGroupTopicDescription.setAlpha(1);
        } else if (verticalOffset > -headLayout.getHeight() / 2) {
            voiceGroupTopic.setAlpha((headLayout.getHeight() / 2f + verticalOffset) * 1.0F / (headLayout.getHeight() / 2f));
            voiceGroupTopicDescription.setAlpha((headLayout.getHeight() / 2f + verticalOffset) * 1.0F / (headLayout.getHeight() / 2f));
        } else {
            voiceGroupTopic.setAlpha(0);
            voiceGroupTopicDescription.setAlpha(0);
        }

        // Both branches clear the collapsing title and apply the same status-bar settings; only
        // the toolbar text differs between them.
        if (verticalOffset <= -headLayout.getHeight() / 2) {
            collapsingToolbarLayout.setTitle("");
            voiceGroupToolbarTopic.setText(topic.getTitle());
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
            QMUIStatusBarHelper.translucent(this, 0);
        } else {
            voiceGroupToolbarTopic.setText("");
            collapsingToolbarLayout.setTitle("");
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
            QMUIStatusBarHelper.translucent(this, 0);
        }
    }

    @OnClick(R2.id.iv_go_back)
    public void onIvGoBackClicked() {
        finish();
    }

    @OnClick(R2.id.voice_group_join_topic)
    public void onVoiceGroupJoinTopicClicked() {
        // A topic id of 0 or below, for example from a topic with no id set, shows a toast instead
        // of opening the publish page.
        if (topicId > 0) {
            PublishVoiceGroupActivity.start(this, topicId);
        } else {
            toast(R.string.data_exception);
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeThis(VoiceGroupEvent.CloseTopicVoiceGroup closeTopicVoiceGroup) {

        finish();
    }
}
