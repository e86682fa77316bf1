// Stand-in for the ZEGO LiveRoom SDK (com.zego.zegoliveroom.entity) ZegoExtPrepSet: a parameter type AbstractAudioRoom's calls
// take; the project reads none of its fields.
package com.zego.zegoliveroom.entity;

public class ZegoExtPrepSet {
}
