/*
 * Plain JUnit tests of UserInfo, with no Robolectric runner. updateUserInfo copies the newer
 * profile's fields into the cached object and ignores null. Medal getters read from MedalDto and
 * give null, an empty list or 0 when it is missing. isValidUser rejects null and a default-built
 * user but accepts uid 1.
 */
package com.pelridor.xchat_core.user.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_core.medal.Medal;
import com.pelridor.xchat_core.medal.MedalDto;

import org.junit.Test;

public class UserInfoTest {

    @Test
    public void updateUserInfoCopiesTheNewProfileIntoTheCachedObject() {
        UserInfo cached = new UserInfo();
        cached.setUid(7);
        cached.setNick("old");
        cached.setVipLevel(1);
        UserInfo fresh = new UserInfo();
        fresh.setUid(7);
        fresh.setNick("new");
        fresh.setVipLevel(3);
        fresh.setHeadwearUrl("hw.png");

        cached.updateUserInfo(fresh);

        assertEquals("new", cached.getNick());
        assertEquals(3, cached.getVipLevel());
        assertEquals("hw.png", cached.getHeadwearUrl());
        // A null update must leave the fields copied above untouched.
        cached.updateUserInfo(null);
        assertEquals("new", cached.getNick());
    }

    @Test
    public void medalValuesComeFromTheMedalDtoAndAreEmptyWithoutIt() {
        UserInfo user = new UserInfo();
        assertNull(user.getBadgeId());
        assertTrue(user.getBadgeIds().isEmpty());
        assertNull(user.getNobleMedalPicUrl());
        assertEquals(0, user.getNobleMedalLevel());

        Medal noble = new Medal();
        noble.setMedalLevel(5);
        noble.setMedalPicUrl("noble.png");
        MedalDto dto = new MedalDto();
        dto.setNobleMedal(noble);
        user.setMedalDto(dto);
        assertEquals(5, user.getNobleMedalLevel());
        assertEquals("noble.png", user.getNobleMedalPicUrl());
        // Only the noble medal was set, so the level medal picture stays null.
        assertNull(user.getLevelMedalPicUrl());
    }

    @Test
    public void onlyAUserWithARealUidIsValid() {
        assertFalse(UserInfo.isValidUser(null));
        assertFalse(UserInfo.isValidUser(new UserInfo()));
        UserInfo user = new UserInfo();
        user.setUid(1);
        assertTrue(UserInfo.isValidUser(user));
    }
}
