// Stand-in for the ZEGO AudioRoom SDK (com.zego.zegoaudioroom.callback) ZegoBigRoomMessageDelegate: a delegate type AbstractAudioRoom's
// calls take; the project calls none of its methods.
package com.zego.zegoaudioroom.callback;

public interface ZegoBigRoomMessageDelegate {
}
