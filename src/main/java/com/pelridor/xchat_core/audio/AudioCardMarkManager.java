/*
 * Declares an empty deprecated class with no fields or methods.
 */
package com.pelridor.xchat_core.audio;

@Deprecated
public class AudioCardMarkManager {
}
