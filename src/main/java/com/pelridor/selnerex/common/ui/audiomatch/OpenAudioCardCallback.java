/*
 * Declares an empty deprecated callback interface with no methods to implement.
 */
package com.pelridor.selnerex.common.ui.audiomatch;

@Deprecated
public interface OpenAudioCardCallback {
}
