/*
 * Checks the highlight helper that sets a TextView's text with a keyword marked in one of two
 * ways. In one mode every case-insensitive match gets a foreground colour; in the other the
 * keyword gets a background colour. An empty keyword must leave the text unstyled.
 */
package com.ellevik.ybcomponent.span;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.ellevik.ybcomponent.TextHighlight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TextSpanHelperTest {

    @Test
    public void everyMatchIgnoringCaseIsColoured() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        new TextHighlight().setTextAndHighlight(tv, "Ann and ANNA", "ann", 0xFFFF0000);
        Spanned s = (Spanned) tv.getText();
        ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        assertEquals(0, s.getSpanStart(spans[0]));
        // In "Ann and ANNA" the second match starts at index 8, the first letter of "ANNA". This
        // shows that matching ignores case and that each hit gets its own span.
        assertEquals(8, s.getSpanStart(spans[1]));
        assertEquals(0xFFFF0000, spans[1].getForegroundColor());
    }

    @Test
    public void backgroundModeMarksTheKeywordAndEmptyKeywordLeavesPlainText() {
        TextView tv = new TextView(RuntimeEnvironment.getApplication());
        new TextHighlight().setTextAndHighlightByBackground(tv, "room 12", "12", 0xFFFFFF00);
        Spanned s = (Spanned) tv.getText();
        assertEquals(1, s.getSpans(0, s.length(), BackgroundColorSpan.class).length);
        // This overload takes no colour. With an empty keyword, the plain text must still be set.
        new TextHighlight().setTextAndHighlight(tv, "room 12", "");
        assertEquals("room 12", tv.getText().toString());
    }
}
