package com.pelridor.xchat_core.result;

import com.pelridor.xchat_core.redpacket.bean.ActionDialogInfo;
import java.util.List;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * Reply carrying the activity pop-ups to show.
 */
public class ActionDialogResult extends ServiceResult<List<ActionDialogInfo>> {
}
