package app.subtitle;

import androidx.media3.common.text.Cue;

import androidx.media3.extractor.text.Subtitle;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A data structure that holds a list of {@link TimedCue}s it can return the {@link Cue}s that are
 * associated with a given point in time.
 */
final class CueTimeline implements Subtitle {

  /**
   * Start and end times laid out in pairs: index 2*i is the start of cue i and 2*i+1 its end,
   * matching the order of the cues list.
   */
  private final List<TimedCue> cues;
  private final long[] startEndTimes;
  /**
   * The same values sorted ascending, with duplicates kept, so the event count is always twice the
   * cue count.
   */
  private final long[] sortedEventTimes;

  public CueTimeline(List<TimedCue> cues) {
    // Copied so that later changes to the caller's list do not shift cues against startEndTimes.
    this.cues = Collections.unmodifiableList(new ArrayList<>(cues));
    startEndTimes = new long[cues.size() * 2];

    for (int i = 0; i < cues.size(); i++) {
      TimedCue timedCue = cues.get(i);

      startEndTimes[i * 2] = timedCue.startTime;
      startEndTimes[(i * 2) + 1] = timedCue.endTime;
    }

    // Sorted as a copy so startEndTimes keeps its pairing with cue indices.
    sortedEventTimes = Arrays.copyOf(startEndTimes, startEndTimes.length);
    Arrays.sort(sortedEventTimes);
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int nextIndex =
        Util.binarySearchCeil(sortedEventTimes, timeUs, /* inclusive= */ false, /* stayInBounds= */ false);
    // An index at or past the end means no later event, reported as -1.
    return nextIndex < sortedEventTimes.length ? nextIndex : -1;
  }

  // Orders cues by ascending start time
  private static int compareByStart(TimedCue a, TimedCue b) {
    return Long.compare(a.startTime, b.startTime);
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    List<Cue> result = new ArrayList<>();
    List<TimedCue> cuesWithoutLines = new ArrayList<>();

    for (int i = 0; i < cues.size(); i++) {
      // Start is inclusive and end exclusive: a cue from 1000 to 2000 is active at 1000 but not at
      // 2000, and a cue with equal start and end is never active.
      if ((startEndTimes[i * 2] <= timeUs) && (timeUs < startEndTimes[(i * 2) + 1])) {
        TimedCue timedCue = cues.get(i);

        // Cues whose line is DIMEN_UNSET are held back and appended after all others.
        if (timedCue.cue.line == Cue.DIMEN_UNSET) {
          cuesWithoutLines.add(timedCue);

        } else {
          result.add(timedCue.cue);
        }
      }
    }

    // Sort cues without line numbers in ascending order of cue start time
    Collections.sort(cuesWithoutLines, CueTimeline::compareByStart);
    // Assign negative line numbers below lines assigned by the decoder, maintaining cue order
    for (int i = 0; i < cuesWithoutLines.size(); i++) {
      // The first sorted cue gets -1, the next -2, and so on. Collections.sort is stable, so equal
      // start times keep list order.
      result.add(cuesWithoutLines.get(i).cue.buildUpon().setLine(-1 - i, Cue.LINE_TYPE_NUMBER).build());
    }

    return result;
  }

  @Override
  public long getEventTime(int eventTimeIndex) {
    // Valid indices run from 0 to getEventTimeCount() - 1.
    Assertions.checkArgument(eventTimeIndex >= 0);
    Assertions.checkArgument(eventTimeIndex < sortedEventTimes.length);
    return sortedEventTimes[eventTimeIndex];
  }

  @Override
  public int getEventTimeCount() {
    return sortedEventTimes.length;
  }
}
