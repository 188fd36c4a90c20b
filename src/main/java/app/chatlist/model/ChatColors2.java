/*
 * Shared ARGB color constants for chat text, parsed once from hex strings when the class loads. In
 * the eight-digit values the alpha comes first, so translucentWhite, softWhite and softCyan are
 * partly see-through.
 */
package app.chatlist.model;

import android.graphics.Color;

public class ChatColors2 {
    public static final int translucentWhite = Color.parseColor("#99FFFFFF");

    public static final int white = Color.parseColor("#FFFFFF");
    public static final int yellow = Color.parseColor("#FFE17F");
    public static final int red = Color.parseColor("#FF8181");
    public static final int lightBlue = Color.parseColor("#D3EBFA");
    public static final int cyan = Color.parseColor("#75E7FF");
    public static final int softWhite = Color.parseColor("#d9ffffff");
    public static final int softCyan = Color.parseColor("#d98AE2FF");
    public static final int lime = Color.parseColor("#F5FF3E");
}
