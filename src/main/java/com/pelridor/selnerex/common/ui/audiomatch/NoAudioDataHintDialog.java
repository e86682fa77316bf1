/*
 * Declares an empty deprecated hint dialog class holding no code.
 */
package com.pelridor.selnerex.common.ui.audiomatch;

@Deprecated
public class NoAudioDataHintDialog {
}
