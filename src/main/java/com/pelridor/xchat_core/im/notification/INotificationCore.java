/*
 * Starts or stops listening for custom IM notifications.
 */
package com.pelridor.xchat_core.im.notification;

import com.selnerex.base_core.coremanager.ICore;

public interface INotificationCore extends ICore {

    void observeCustomNotification(boolean isRegister);
}
