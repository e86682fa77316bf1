package com.pelridor.selnerex.common.ui.find.view;

import com.pelridor.selnerex.libcommon.base.IMvpBaseView;
import com.pelridor.xchat_core.bean.VoiceGroupTopic;
import com.pelridor.xchat_core.find.bean.PublishVoiceGroupInfo;

import java.util.List;

/**
 * The publish-post screen as PublicVoiceGroupPresenter sees it.
 */
public interface IPublishVoiceGroupView extends IMvpBaseView {

    void publishSucceed(PublishVoiceGroupInfo publicInfo);

    void publishFailure(String errorInfo);

    /** The text holds a sensitive word. */
    void publishFailureSensitiveWord();

    /** Some pictures broke the rules; publicInfo tells which. */
    void publishFailureImgViolations(PublishVoiceGroupInfo publicInfo);

    /** The same post was sent already. */
    void repeatSendVoiceGroup(String repeatInfo);

    void getTopicSuccess(List<VoiceGroupTopic> topicList);

    void getTopicFailure(String message);
}
