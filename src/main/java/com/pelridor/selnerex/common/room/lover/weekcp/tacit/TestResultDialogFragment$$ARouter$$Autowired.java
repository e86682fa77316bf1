/*
 * Fills the mQuestionId field of a TestResultDialogFragment from the "currentId" string argument.
 * If the key is absent, the field's existing value is kept as the default.
 */
package com.pelridor.selnerex.common.room.lover.weekcp.tacit;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TestResultDialogFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TestResultDialogFragment substitute = (TestResultDialogFragment)target;
    // getArguments() must be non-null here, so the fragment needs an arguments bundle before
    // inject runs.
    substitute.mQuestionId = substitute.getArguments().getString("currentId", substitute.mQuestionId);
  }
}
