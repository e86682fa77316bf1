/*
 * Checks small input helpers. AtManage holds one @-mention target and finds where it sits in a
 * message. RegexManage reports SUCCESS, FAIL or NONE for phone and password patterns. DateUtil
 * compares a birthday with a later day against a number of years, and FastClickUtils holds back
 * rapid repeat taps. AtManage and FastClickUtils are reached through static or singleton access,
 * so their state carries over between tests.
 */
package com.pelridor.selnerex.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class InputRulesTest {

    @Test
    public void aMentionIsFoundAndEndsAfterTheNickAndItsSpace() {
        AtManage at = AtManage.get();
        at.atUser(7L, "Sam");
        String msg = "hi @Sam how are you";
        assertTrue(at.contains(msg, at.getAtNick()));
        int start = at.getAtIndex(msg);
        // In "hi @Sam how are you" the '@' is at index 3.
        assertEquals(3, start);
        // The end is 3 + 1 for '@' + 3 for "Sam" + 1 for the following space = 8; a start of -1
        // (not found) passes through as -1.
        assertEquals(8, at.getEndAtIndex(start, "Sam"));
        assertEquals(-1, at.getEndAtIndex(-1, "Sam"));
        at.clearAtUser();
        // Clearing resets the uid to 0 and drops the nick, so the same message no longer counts as
        // a mention.
        assertEquals(0, at.getAtUid());
        assertFalse(at.contains(msg, at.getAtNick()));
    }

    @Test
    public void aPhoneNumberIsCheckedWithOrWithoutItsAreaCode() {
        String regex = "^(00){0,1}(966){1}\\d{6,12}$";
        RegexManage r = RegexManage.get();
        // The area code and the number are judged together: "966" plus nine digits fits \d{6,12},
        // while two digits fail, and an empty pattern gives NONE rather than a verdict.
        assertEquals(RegexManage.RegexType.SUCCESS, r.regexByPhone("966", "512345678", regex));
        assertEquals(RegexManage.RegexType.FAIL, r.regexByPhone("966", "12", regex));
        assertEquals(RegexManage.RegexType.NONE, r.regexByPhone("966", "12", ""));
        assertEquals(RegexManage.RegexType.FAIL, r.regexByPassword("abc", "[0-9]{6,}"));
        // A pattern that does not compile is reported as FAIL instead of throwing.
        assertEquals(RegexManage.RegexType.FAIL, r.regexByPassword("abc", "(unclosed"));
    }

    @Test
    public void eighteenYearsAfterABirthdayCountFromTheDayItself() {
        Calendar birth = Calendar.getInstance();
        birth.set(2000, Calendar.MAY, 17, 0, 0, 0);
        Calendar day = (Calendar) birth.clone();
        day.add(Calendar.YEAR, 18);
        // Exactly eighteen years after the birthday compares as 0; one day earlier gives -1.
        assertEquals(0, DateUtil.compareDate(birth.getTimeInMillis(), day.getTimeInMillis(), 18));
        day.add(Calendar.DAY_OF_MONTH, -1);
        assertEquals(-1, DateUtil.compareDate(birth.getTimeInMillis(), day.getTimeInMillis(), 18));
    }

    @Test
    public void aSecondTapRightAfterTheFirstIsHeldBack() {
        // The first result is ignored because earlier taps may have set the timer; only the call
        // made straight after it must return false.
        FastClickUtils.isFastClick();
        assertFalse(FastClickUtils.isFastClick());
    }
}
