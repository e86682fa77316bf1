package com.pelridor.selnerex.common.upgrade;

/**
 * Event-bus events of the app-upgrade flow.
 */
public class UpgradeEvent {

    /** A newer version is out: show the upgrade dialog. */
    public static class ShowUpgradeDialog {
    }

    /** Open the About screen (where the version and the upgrade are). */
    public static class OpenAboutUsActivity {
    }

    /** Mark the About entry: a newer version is out. */
    public static class ShowAboutUsRedMark {
    }
}
