package com.live.allo.debug;

/**
 * The app-wide debug switch, set once at start from the log debug mode.
 */
public final class DebugConfig {
    public static final DebugConfig config = new DebugConfig();

    private volatile boolean enabled;

    private DebugConfig() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
