/*
 * Constants copied from the chat module's R.styleable, so chat views can pass a styleable array to
 * obtainStyledAttributes and then read each attribute from the returned TypedArray by its index
 * constant.
 */
package app.resources6;

import com.obratec.ting.android.chat.R;

/**
 * Styleable tables of the chat views: each array and its index constants stand for the matching
 * R.styleable entries, which aapt makes from the declare-styleable resources.
 */
public final class ChatStyleables {
    /**
     * Refers to the same array object as R.styleable.ChatCornersImageView, not a copy. The five
     * ChatCornersImageView_ indexes below are positions in this array, so they are only valid on a
     * TypedArray obtained with it.
     */
    public static final int[] ChatCornersImageView = R.styleable.ChatCornersImageView;
    public static final int ChatCornersImageView_android_foreground = R.styleable.ChatCornersImageView_android_foreground;
    public static final int ChatCornersImageView_cornerRadius = R.styleable.ChatCornersImageView_cornerRadius;
    public static final int ChatCornersImageView_foreImgStrokeColor = R.styleable.ChatCornersImageView_foreImgStrokeColor;
    public static final int ChatCornersImageView_foreImgStrokeWidth = R.styleable.ChatCornersImageView_foreImgStrokeWidth;
    public static final int ChatCornersImageView_imgDirec = R.styleable.ChatCornersImageView_imgDirec;
    /**
     * The same holds for the expandable text view. Its nine indexes below are positions in this
     * array and must be read from a TypedArray obtained with it.
     */
    public static final int[] ChatExpandableTextView = R.styleable.ChatExpandableTextView;
    public static final int ChatExpandableTextView_animAlphaStart = R.styleable.ChatExpandableTextView_animAlphaStart;
    public static final int ChatExpandableTextView_animDuration = R.styleable.ChatExpandableTextView_animDuration;
    public static final int ChatExpandableTextView_collapseIndicator = R.styleable.ChatExpandableTextView_collapseIndicator;
    public static final int ChatExpandableTextView_expandCollapseToggleId = R.styleable.ChatExpandableTextView_expandCollapseToggleId;
    public static final int ChatExpandableTextView_expandIndicator = R.styleable.ChatExpandableTextView_expandIndicator;
    public static final int ChatExpandableTextView_expandToggleOnTextClick = R.styleable.ChatExpandableTextView_expandToggleOnTextClick;
    public static final int ChatExpandableTextView_expandToggleType = R.styleable.ChatExpandableTextView_expandToggleType;
    public static final int ChatExpandableTextView_expandableTextId = R.styleable.ChatExpandableTextView_expandableTextId;
    public static final int ChatExpandableTextView_maxCollapsedLines = R.styleable.ChatExpandableTextView_maxCollapsedLines;
}
