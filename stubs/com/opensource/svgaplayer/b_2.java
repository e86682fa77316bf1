// Stand-in for SVGAPlayer (com.opensource.svgaplayer): b_2 is the decompiled name under which the project imports
// SVGACallback (SvgAnimListener implements it and is passed to SVGAImageView.setCallback).
package com.opensource.svgaplayer;

public interface b_2 extends SVGACallback {
}
