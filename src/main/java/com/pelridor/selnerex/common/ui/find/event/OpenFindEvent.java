package com.pelridor.selnerex.common.ui.find.event;

/**
 * Requests to open a page of the find screen.
 */
public class OpenFindEvent {

    /** Open the companion tab. */
    public static class OpenAccompanyPage {
    }
}
