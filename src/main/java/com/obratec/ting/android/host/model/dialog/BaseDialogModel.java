/*
 * Describes one row of a dialog or menu: an icon resource, a title, a position, a free extra
 * payload and several display flags. Callers read the public fields directly, while three setters
 * return this for chaining. The ItemType constructors copy the enum's title when no title is
 * passed and chain down to the five-argument ItemType form; they leave resId at 0. The drawable-id
 * constructors set resId directly and leave type null.
 */
package com.obratec.ting.android.host.model.dialog;

import androidx.annotation.DrawableRes;

public class BaseDialogModel {
    /**
     * Sentinel for "no text color chosen"; textColor starts at this value, so readers can tell it
     * was never set.
     */
    public static final int INVALID_COLOR = 1;

    public boolean isDashDivider; // 是否显示虚线分割线
    public boolean showArrow; // 是否显示分割线末尾的箭头

    public ItemType type;
    public Object extra;
    public String title;
    @DrawableRes
    public int resId;
    public int color;
    /**
     * Only the two constructors that take a color set this to true; every other path leaves it
     * false, so it shows whether color was supplied.
     */
    public boolean hasColorFilter = false;
    public String extraTitle;
    public boolean checked;
    public int position;
    @DrawableRes
    public int subResId;
    public String subTitle;
    public boolean isHuaweiSound;
    public boolean isFullDepth;
    public String checkedTitle = "";

    public int textColor = INVALID_COLOR;
    public boolean localMarkPointed = false;

    public @DrawableRes int checkedResId;
    public Runnable runnable;
    public String coverUrl;

    public BaseDialogModel() {
    }

    /**
     * Returns this so calls can chain, e.g. new BaseDialogModel(ItemType.SHARE,
     * 0).setDashDivider(true).setTextColor(c).
     */
    public BaseDialogModel setDashDivider(boolean isDashDivider) {
        this.isDashDivider = isDashDivider;
        return this;
    }

    public BaseDialogModel setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }

    public BaseDialogModel setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public BaseDialogModel(ItemType itemType, int itemPosition) {
        // Takes the enum's own title: for SHARE at position 0 the chain ends with title 分享, extra
        // null and extraTitle null.
        this(itemType, itemType.title, itemPosition);
    }

    public BaseDialogModel(ItemType itemType, int itemPosition, Object extra) {
        this(itemType, itemType.title, itemPosition, extra);
    }

    public BaseDialogModel(ItemType itemType, String itemTitle, int itemPosition) {
        this(itemType, itemTitle, itemPosition, (Object) null);
    }

    public BaseDialogModel(ItemType itemType, String title, int position, Object extra) {
        this(itemType, title, position, extra, (String) null);
    }

    public BaseDialogModel(ItemType itemType, int itemPosition, String extraTitle) {
        // A String third argument picks this overload over the Object one because String is more
        // specific, so the String lands in extraTitle, not extra; cast it to Object to store it as
        // extra.
        this(itemType, itemPosition, (Object) null, extraTitle);
    }

    public BaseDialogModel(ItemType itemType, int itemPosition, Object extra, String extraTitle) {
        this(itemType, itemType.title, itemPosition, extra, extraTitle);
    }

    /**
     * Terminal constructor of the ItemType chain. The literal 1 equals INVALID_COLOR, so textColor
     * starts unset, as the field initializer also makes it. resId stays 0 and hasColorFilter stays
     * false.
     */
    public BaseDialogModel(ItemType itemType, String itemTitle, int itemPosition, Object extra, String extraTitle) {
        this.hasColorFilter = false;
        this.checkedTitle = "";
        this.textColor = 1;
        this.localMarkPointed = false;
        this.type = itemType;
        this.title = itemTitle;
        this.position = itemPosition;
        this.extra = extra;
        this.extraTitle = extraTitle;
    }

    /**
     * Drawable-id constructors leave type null, so a switch on type would throw
     * NullPointerException for these rows.
     */
    public BaseDialogModel(@DrawableRes int resId, String title, int position) {
        this.hasColorFilter = false;
        this.checkedTitle = "";
        this.textColor = 1;
        this.localMarkPointed = false;
        this.resId = resId;
        this.title = title;
        this.position = position;
    }

    public BaseDialogModel(@DrawableRes int resId, String title, int position, Object extra) {
        this.hasColorFilter = false;
        this.checkedTitle = "";
        this.textColor = 1;
        this.localMarkPointed = false;
        this.resId = resId;
        this.title = title;
        this.extra = extra;
        this.position = position;
    }

    public BaseDialogModel(int iconResId, String itemTitle, int itemPosition, Object extra, int subResId) {
        this.hasColorFilter = false;
        this.checkedTitle = "";
        this.textColor = 1;
        this.localMarkPointed = false;
        this.resId = iconResId;
        this.title = itemTitle;
        this.extra = extra;
        this.position = itemPosition;
        this.subResId = subResId;
    }

    /**
     * Only constructor that sets subTitle, isHuaweiSound and isFullDepth; every other path leaves
     * them null or false.
     */
    public BaseDialogModel(int iconResId, String itemTitle, int itemPosition, Object extra, int subResId, String subTitle, boolean isHuaweiSound, boolean isFullDepth) {
        this.hasColorFilter = false;
        this.checkedTitle = "";
        this.textColor = 1;
        this.localMarkPointed = false;
        this.resId = iconResId;
        this.title = itemTitle;
        this.extra = extra;
        this.position = itemPosition;
        this.subResId = subResId;
        this.subTitle = subTitle;
        this.isHuaweiSound = isHuaweiSound;
        this.isFullDepth = isFullDepth;
    }

    /**
     * Only constructor that sets runnable; rows built any other way have it null.
     */
    public BaseDialogModel(int iconResId, String itemTitle, int itemPosition, Object extra, Runnable runnable) {
        this.hasColorFilter = false;
        this.checkedTitle = "";
        this.textColor = 1;
        this.localMarkPointed = false;
        this.resId = iconResId;
        this.title = itemTitle;
        this.extra = extra;
        this.position = itemPosition;
        this.runnable = runnable;
    }

    public BaseDialogModel(@DrawableRes int resId, int color, String title, int position) {
        // Delegates to the five-argument color constructor, so hasColorFilter becomes true here as
        // well.
        this(resId, color, title, position, "");
    }

    public BaseDialogModel(@DrawableRes int resId, int color, String title, int position, Object extra) {
        this.checkedTitle = "";
        this.textColor = 1;
        this.localMarkPointed = false;
        this.resId = resId;
        this.color = color;
        this.hasColorFilter = true;
        this.title = title;
        this.extra = extra;
        this.position = position;
    }
}
