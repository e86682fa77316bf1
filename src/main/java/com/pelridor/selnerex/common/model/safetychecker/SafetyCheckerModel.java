/*
 * An empty model with only a no-argument constructor and no requests.
 */
package com.pelridor.selnerex.common.model.safetychecker;

import com.pelridor.xchat_core.manager.BaseMvpModel;

public class SafetyCheckerModel extends BaseMvpModel {

    public SafetyCheckerModel() {}
}
