package app.subtitle;

import static org.junit.Assert.assertEquals;

import androidx.media3.common.text.Cue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CueTimelineTest {

    private static TimedCue cue(String text, long start, long end) {
        return new TimedCue(new Cue.Builder().setText(text).build(), start, end);
    }

    @Test
    public void cuesShowFromStartUntilBeforeEndAndUnplacedOnesGetLinesBelow() {
        CueTimeline timeline = new CueTimeline(Arrays.asList(cue("b", 500, 2000), cue("a", 1000, 2000)));
        List<Cue> at1000 = timeline.getCues(1000);
        assertEquals(2, at1000.size());
        assertEquals("b", at1000.get(0).text.toString());
        assertEquals(-1f, at1000.get(0).line, 0);
        assertEquals(-2f, at1000.get(1).line, 0);
        assertEquals(0, timeline.getCues(2000).size());
        assertEquals(4, timeline.getEventTimeCount());
        assertEquals(1, timeline.getNextEventTimeIndex(500));
        assertEquals(-1, timeline.getNextEventTimeIndex(2000));
    }
}
