/*
 * Checks GiftInfoUtils.removeBagSpecial on a panel with a normal tag and a bag tag. While no lucky
 * bag counts as open, it removes from the bag tag's own list the first gift of specialType 4 and
 * returns it. Otherwise, or when the panel is null or has no such gift, it returns null and leaves
 * the list as it is.
 */
package com.pelridor.xchat_core.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.netease.nim.uikit.bean.GiftInfo;
import com.pelridor.xchat_core.user.bean.LuckyBagBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GiftInfoUtilsTest {

    /**
     * Builds the gift from JSON, so only giftId and specialType are set.
     */
    private static GiftInfo gift(int id, int specialType) {
        return new Gson().fromJson("{\"giftId\":" + id + ",\"specialType\":" + specialType + "}", GiftInfo.class);
    }

    /**
     * The normal tag comes first and holds gift 1 of specialType 4. Since gift 1 is never
     * returned, only the bag tag is searched. The bag tag gets the caller's own list, so a removal
     * shows in that list.
     */
    private static GiftPanelInfo panel(List<GiftInfo> bagGifts) {
        GiftPanelTagInfo normal = new GiftPanelTagInfo();
        normal.setGifts(new ArrayList<>(Arrays.asList(gift(1, 4))));
        GiftPanelTagInfo bag = new GiftPanelTagInfo();
        bag.setBagTag(true);
        bag.setGifts(bagGifts);
        GiftPanelInfo panel = new GiftPanelInfo();
        panel.setTags(Arrays.asList(normal, bag));
        return panel;
    }

    @Test
    public void theFirstBagSpecialGiftOfTheBagTagIsCutOutWhileNoLuckyBagIsOpen() {
        List<GiftInfo> bagGifts = new ArrayList<>(Arrays.asList(gift(2, 0), gift(3, 4), gift(4, 4)));
        // A new LuckyBagBean with nothing set counts as closed.
        LuckyBagBean closed = new LuckyBagBean();

        // Bag gifts (2,0), (3,4), (4,4): gift 3 is the first of type 4 and is removed. Gift 4
        // moves to index 1 and stays, so only one gift is cut out.
        GiftInfo removed = GiftInfoUtils.removeBagSpecial(panel(bagGifts), closed);

        assertEquals(3, removed.getGiftId());
        assertEquals(2, bagGifts.size());
        assertEquals(4, bagGifts.get(1).getGiftId());
    }

    @Test
    public void anOpenLuckyBagOrAPanelWithoutBagGiftsKeepsEverything() {
        List<GiftInfo> bagGifts = new ArrayList<>(Arrays.asList(gift(3, 4)));
        LuckyBagBean open = new LuckyBagBean();
        // luckyBag 1 with bagType 1 is open, so nothing is removed.
        open.setLuckyBag(1);
        open.setBagType(1);
        assertNull(GiftInfoUtils.removeBagSpecial(panel(bagGifts), open));
        assertEquals(1, bagGifts.size());
        // bag type 3 counts as closed
        open.setBagType(3);
        // The same list still holds gift 3, which is removed now.
        assertEquals(3, GiftInfoUtils.removeBagSpecial(panel(bagGifts), open).getGiftId());
        // A bag tag without gifts, or a null panel, gives null rather than an exception, even with
        // a null lucky bag.
        assertNull(GiftInfoUtils.removeBagSpecial(panel(new ArrayList<>()), null));
        assertNull(GiftInfoUtils.removeBagSpecial(null, null));
    }
}
