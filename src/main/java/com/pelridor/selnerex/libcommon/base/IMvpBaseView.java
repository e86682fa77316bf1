package com.pelridor.selnerex.libcommon.base;

/**
 * Marks the view side of a presenter (an activity, fragment or dialog).
 */
public interface IMvpBaseView {
}
