/*
 * Checks that CoreContact.initCore registers core implementations with CoreManager. After it,
 * getCore on an interface returns the matching implementation and keeps returning that same
 * instance, and the context is stored. tearDown clears CoreManager's static core map through
 * CoreTestServer.resetCores, so instances made here do not carry into the next test in the same
 * process.
 */
package com.pelridor.xchat_core;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.pelridor.xchat_core.initial.IInitCore;
import com.pelridor.xchat_core.initial.InitCoreImpl;
import com.pelridor.xchat_core.recharge.IRechargeCore;
import com.pelridor.xchat_core.recharge.IRechargeImp;
import com.pelridor.xchat_core.shop.IShopCore;
import com.pelridor.xchat_core.shop.ShopCoreImpl;
import com.pelridor.xchat_core.sign.ISignCore;
import com.pelridor.xchat_core.sign.ISignImp;
import com.pelridor.xchat_core.user.VersionsCore;
import com.pelridor.xchat_core.user.VersionsCoreImpl;
import com.selnerex.base_core.coremanager.CoreManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class CoreRegisterCenterTest {

    @After
    public void tearDown() throws Exception {
        CoreTestServer.resetCores();
    }

    @Test
    public void initCoreRegistersTheCoresSoGetCoreReturnsTheImplementation() {
        // Must run before getCore: it stores the context and registers the implementations for
        // each interface checked below.
        CoreContact.initCore(RuntimeEnvironment.getApplication());

        IInitCore core = CoreManager.getCore(IInitCore.class);
        assertTrue(core instanceof InitCoreImpl);
        // one instance serves every later call
        assertSame(core, CoreManager.getCore(IInitCore.class));
        // initCore keeps the application it was given in the static mContext.
        assertSame(RuntimeEnvironment.getApplication(), CoreContact.mContext);
        // the account and wallet services too
        assertTrue(CoreManager.getCore(IShopCore.class) instanceof ShopCoreImpl);
        assertTrue(CoreManager.getCore(IRechargeCore.class) instanceof IRechargeImp);
        assertTrue(CoreManager.getCore(ISignCore.class) instanceof ISignImp);
        assertTrue(CoreManager.getCore(VersionsCore.class) instanceof VersionsCoreImpl);
    }
}
