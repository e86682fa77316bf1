/*
 * Declares a deprecated interface with no members, so implementers supply no methods.
 */
package com.pelridor.xchat_core.audio;

@Deprecated
public interface IAudioRecordView {

}
