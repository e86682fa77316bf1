/*
 * Fills the dialog fragment's route parameters when ARouter injects it: it looks up the
 * serialization service and copies the "user_id" argument into mUserId.
 */
package com.pelridor.selnerex.common.room.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoDialogFragment substitute = (UserInfoDialogFragment)target;
    // The current mUserId is passed as the default, so the field keeps its value when the
    // arguments carry no "user_id" long.
    substitute.mUserId = substitute.getArguments().getLong("user_id", substitute.mUserId);
  }
}
