package com.live.allo.game_center.bean;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

/**
 * The reply envelope around game data ({code, message, data}).
 */
public class SudGameBean<T> extends ServiceResult<T> {
}
