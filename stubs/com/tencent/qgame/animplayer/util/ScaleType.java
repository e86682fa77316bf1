// Stand-in for VAP (com.tencent.qgame.animplayer) util.ScaleType: how an animation fits its view.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    FIT_XY, FIT_CENTER, CENTER_CROP
}
