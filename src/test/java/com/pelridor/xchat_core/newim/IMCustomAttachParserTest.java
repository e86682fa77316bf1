/*
 * Checks how IMCustomAttachParser turns a JSON envelope with first, second and data back into an
 * attachment. A gift attachment round-trips its GiftMessage, and two type pairs map to the same
 * class while each keeps its own numbers. Unknown types, a missing second, bad JSON and null all
 * give no attachment.
 */
package com.pelridor.xchat_core.newim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelridor.xchat_core.newim.bean.GiftMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a plain Application: XChatApplication itself starts in SplashActivityTest
@Config(application = android.app.Application.class)
public class IMCustomAttachParserTest {

    @Test
    public void aRoomGiftMessageIsReadBackAsTheGiftItCarries() {
        GiftMessage gift = new GiftMessage();
        gift.setUid(7);
        gift.setTargetUid(9);
        gift.setGiftId(31);
        gift.setGiftNum(5);
        // The type pair 3, 1 is what the parser reads back as IMGiftAttachment.
        IMGiftAttachment sent = new IMGiftAttachment(3, 1);
        sent.setGiftMessage(gift);

        // toJson(true) yields the envelope as a string, ready to hand to the parser.
        IMCustomAttachment received = IMCustomAttachParser.parse(sent.toJson(true));

        assertTrue(received instanceof IMGiftAttachment);
        GiftMessage read = ((IMGiftAttachment) received).getGiftMessage();
        assertEquals(7, read.getUid());
        assertEquals(9, read.getTargetUid());
        assertEquals(31, read.getGiftId());
        assertEquals(5, read.getGiftNum());
        // the envelope as a SafeJsonObject parses the same way
        assertTrue(IMCustomAttachParser.parse(sent.toJson().toString()) instanceof IMGiftAttachment);
    }

    @Test
    public void typesThatShareAClassKeepTheirOwnFirstAndSecond() {
        // 512/4 maps to the same class as 3/1, yet the attachment keeps 512 and 4 as they were
        // read.
        IMCustomAttachment attachment = IMCustomAttachParser.parse("{\"first\":512,\"second\":4,\"data\":{}}");
        assertTrue(attachment instanceof IMGiftAttachment);
        assertEquals(512, attachment.getFirst());
        assertEquals(4, attachment.getSecond());
    }

    @Test
    public void unknownTypesMissingFieldsAndBadJsonGiveNoAttachment() {
        // An unknown first and a missing second both give null, as do non-JSON text and null
        // input.
        assertNull(IMCustomAttachParser.parse("{\"first\":99999,\"second\":1,\"data\":{}}"));
        assertNull(IMCustomAttachParser.parse("{\"first\":3,\"data\":{}}"));
        assertNull(IMCustomAttachParser.parse("not json"));
        assertNull(IMCustomAttachParser.parse(null));
        // an envelope without data still names its type; the payload stays empty
        IMCustomAttachment noData = IMCustomAttachParser.parse("{\"first\":3,\"second\":1}");
        assertTrue(noData instanceof IMGiftAttachment);
        // The attachment is still built; only its GiftMessage is null.
        assertNull(((IMGiftAttachment) noData).getGiftMessage());
    }
}
