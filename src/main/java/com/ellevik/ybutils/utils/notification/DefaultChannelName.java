package com.ellevik.ybutils.utils.notification;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 默认频道名称（5种）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DefaultChannelName {
    /** 消息 */
    String MESSAGE = "Message";
    /** 下载 */
    String DOWNLOAD = "Download";
    /** 推送/推荐 */
    String PUSH = "Push";
    /** 通知/配置信息 */
    String NOTIFICATION = "Notification";
    /** 其他 */
    String OTHER = "Other";
}
