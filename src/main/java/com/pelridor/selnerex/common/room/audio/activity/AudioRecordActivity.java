/*
 * Empty class marked deprecated, with no members or behavior.
 */
package com.pelridor.selnerex.common.room.audio.activity;

@Deprecated
public class AudioRecordActivity {
}
