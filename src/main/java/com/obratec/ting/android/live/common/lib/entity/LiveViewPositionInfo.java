package com.obratec.ting.android.live.common.lib.entity;

/**
 * Where a view of the live room stands on screen, as LiveViewPositionManager records it under its
 * key (the type, e.g. "type_full_header"): x/y of its top left corner, its width and height.
 */
public class LiveViewPositionInfo {

    private final String type;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public LiveViewPositionInfo(String type, int x, int y, int width, int height) {
        this.type = type;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getTop() {
        return y;
    }

    public int getBottom() {
        return y + height;
    }

    /**
     * A view of no size is not shown.
     */
    public boolean isVisible() {
        return width > 0 && height > 0;
    }

    public boolean isSamePos(int x, int y, int width, int height) {
        return this.x == x && this.y == y && this.width == width && this.height == height;
    }

    @Override
    public String toString() {
        return "LiveViewPositionInfo{type=" + type + ", x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "}";
    }
}
