/*
 * Checks that ChannelManage gives no core when the login class does not exist, when the push class
 * is a class of another kind, or when the login class name is null.
 */
package com.pelridor.selnerex.channelmanage;

import static org.junit.Assert.assertNull;

import com.pelridor.selnerex.google.pay.PayImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class ChannelManageTest {

    @Test
    public void aMissingOrWrongChannelClassGivesNoChannel() {
        ChannelManage channels = ChannelManage.get()
                .initLoginChannel("com.pelridor.selnerex.google.login.NoSuchLogin")
                .initPushChannel(PayImpl.class.getName());
        assertNull(channels.getLoginCore());
        assertNull("a pay channel is no push channel", channels.getPushCore());
        // initLoginChannel returns the manager, so the null name is checked in one chain.
        assertNull(channels.initLoginChannel(null).getLoginCore());
    }
}
