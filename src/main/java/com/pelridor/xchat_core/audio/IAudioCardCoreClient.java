/*
 * Declares a deprecated interface with no methods, so implementing it requires nothing.
 */
package com.pelridor.xchat_core.audio;

@Deprecated
public interface IAudioCardCoreClient {
}
