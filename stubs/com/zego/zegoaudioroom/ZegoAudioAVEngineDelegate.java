// Stand-in for the ZEGO AudioRoom SDK (com.zego.zegoaudioroom) ZegoAudioAVEngineDelegate: a delegate type AbstractAudioRoom's setters and
// calls take; the project calls none of its methods.
package com.zego.zegoaudioroom;

public interface ZegoAudioAVEngineDelegate {
}
