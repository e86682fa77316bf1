package app.subtitle;

import androidx.media3.common.text.Cue;

/**
 * A cue with the time it shows from (inclusive) and until (exclusive), in microseconds.
 */
final class TimedCue {
  public final Cue cue;
  public final long startTime;
  public final long endTime;

  TimedCue(Cue cue, long startTime, long endTime) {
    this.cue = cue;
    this.startTime = startTime;
    this.endTime = endTime;
  }
}
