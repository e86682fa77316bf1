// Stand-in for VAP (com.tencent.qgame.animplayer) mix.Resource: an image or text an animation mixes in, named by the
// tag the animation file gives it; the app supplies it through IFetchResource.
package com.tencent.qgame.animplayer.mix;

public class Resource {
    private final String tag;

    public Resource(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "Resource(tag=" + tag + ")";
    }
}
