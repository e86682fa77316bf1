/*
 * Checks the text a rocket reward shows for its value. Counted rewards show ×num, timed ones show
 * the time left in the largest whole unit, and others, including a null type, show Permanent.
 */
package com.pelridor.xchat_core.rocket.bean;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selnerex.base_core.BasicConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = Application.class)
public class RocketRewardBeanTest {

    @Before
    public void setUp() {
        BasicConfig.INSTANCE.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds a reward from a type, a count and an effective time in seconds, and returns its
     * display text.
     */
    private static String value(String type, String num, long effectiveSeconds) {
        RocketRewardBean reward = new RocketRewardBean();
        reward.setRewardType(type);
        reward.setNum(num);
        reward.setEffectiveTime(effectiveSeconds);
        return reward.getRewardVirtualValue(RuntimeEnvironment.getApplication());
    }

    @Test
    public void countsShowTheirNumberTimedRewardsTheirTimeLeftAndOthersArePermanent() {
        assertEquals("×5", value("EXP", "5", 0));
        assertEquals("×2", value("GIFT", "2", 0));
        // 3 days and 60 seconds shows as 3d, and 2 hours and 120 seconds as 2h, so leftover time
        // below the unit is dropped.
        assertEquals("3d", value("VIP", "1", 3 * 86400 + 60));
        assertEquals("2h", value("CAR", "1", 2 * 3600 + 120));
        // MEDAL shows Permanent even with an effective time set.
        assertEquals("Permanent", value("MEDAL", "1", 86400));
        assertEquals("Permanent", value(null, null, 0));
    }
}
