/*
 * Copies routing extras from a RoomActivity's launch intent into its fields: the room id from
 * "roomid" and the inviter id from "inviteUid". Each field keeps its current value when the extra
 * is missing.
 */
package com.pelridor.selnerex.common.room;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RoomActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RoomActivity substitute = (RoomActivity)target;
    substitute.mRoomId = substitute.getIntent().getLongExtra("roomid", substitute.mRoomId);
    Bundle extras = substitute.getIntent().getExtras();
    // Null extras leave mInviteUid unchanged; calling getString on the null bundle would throw.
    substitute.mInviteUid = substitute.getIntent().getExtras() == null ? substitute.mInviteUid : extras.getString("inviteUid", substitute.mInviteUid);
  }
}
