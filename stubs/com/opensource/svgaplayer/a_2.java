package com.opensource.svgaplayer;

import android.content.Context;

/**
 * Stand-in for the SVGA player's parser under its minified name a_2 (the library is served by no
 * registry): the SVGAParser stand-in, with the nested names Kotlin callers reach through a_2.
 */
public class a_2 extends SVGAParser {

    public enum a_3 {
        Weak,
        Strong
    }

    /** The parse callback; a SVGAParser.e_2. */
    public interface e_2 extends SVGAParser.e_2 {
    }

    public a_2(Context context) {
        super(context);
    }

    public a_2(a_3 mode, Context context) {
        super(context);
    }
}
