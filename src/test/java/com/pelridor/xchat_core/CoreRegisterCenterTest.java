package com.pelridor.xchat_core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.pelridor.xchat_core.initial.IInitCore;
import com.pelridor.xchat_core.initial.InitCoreImpl;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// XChatApplication is not in the build yet (build/excluded-sources.txt)
@Config(application = android.app.Application.class)
public class CoreRegisterCenterTest {

    @Test
    public void initCoreRegistersTheCoresSoGetCoreReturnsTheImplementation() {
        CoreContact.initCore(RuntimeEnvironment.getApplication());

        IInitCore core = CoreManager.getCore(IInitCore.class);
        assertTrue(core instanceof InitCoreImpl);
        // one instance serves every later call
        assertSame(core, CoreManager.getCore(IInitCore.class));
        assertSame(RuntimeEnvironment.getApplication(), CoreContact.mContext);
    }
}
