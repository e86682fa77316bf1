/*
 * Contract for a push channel, initialized with the Application object.
 */
package com.pelridor.selnerex.channelmanage.push;

import android.app.Application;

public interface PushCore {

    void init(Application application);
}
