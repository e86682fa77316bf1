package com.netease.nim.uikit.session.event;

/**
 * Posted when a chat opened from voice matching is left, so the matching screen moves on to the
 * next match.
 */
public class AudioMatchNextEvent {
}
