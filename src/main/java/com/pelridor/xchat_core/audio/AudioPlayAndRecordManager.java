/*
 * Declares an empty deprecated class with only the implicit default constructor.
 */
package com.pelridor.xchat_core.audio;

@Deprecated
public class AudioPlayAndRecordManager {
}
