/*
 * Holds a shared mutable static counter and the live content view id.
 */
package anim.preload;

import app.resources2.ViewIds;

public class ChatIdConstants {
    public static int counter;

    public static final int LIVE_CONTENT_ID = ViewIds.live_content;

}
