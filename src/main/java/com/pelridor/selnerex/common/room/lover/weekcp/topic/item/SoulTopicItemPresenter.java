/*
 * Gets the soul-topic questions for a tab index and sends a chosen question off to be played. Both
 * go through the room core's week manager, which is looked up again on each call.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.topic.item;

import com.pelridor.selnerex.libcommon.base.AbstractMvpPresenter;
import com.pelridor.xchat_core.room.IRoomCore;
import com.selnerex.base_core.coremanager.CoreManager;

import java.util.List;

public class SoulTopicItemPresenter extends AbstractMvpPresenter<ISoulTopicItemView> {
  /**
   * Returns whatever getSoulTabQuestions gives for the index; the fragment treats a null result as
   * no questions.
   */
  public List<String> getData(int index) {
    return CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicInfo().getSoulTabQuestions(index);
  }

  public void requestRoomPlay(String txt) {
     CoreManager.getCore(IRoomCore.class).getWeekManager().getSoulTopicCtrl().doRoomPlay(txt);
  }
}
