/*
 * Declares an empty deprecated class, so any reference to it draws deprecation warnings.
 */
package com.pelridor.xchat_core.audio;

@Deprecated
public class AudioRecordPresenter {
}
