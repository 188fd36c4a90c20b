/*
 * Parses a JSON string into a cover path and two gradient color strings. It turns the two colors
 * into an int pair for a gradient only when both parse to non-white values.
 */
package com.obratec.ting.android.live.common.lib.icons.model;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

import org.json.JSONObject;

public class FansGroupIconInfo {
    /**
     * icon地址
     */
    public String coverPath;
    /**
     * 左侧渐变色
     */
    public String colorLeft;
    /**
     * 右侧渐变色
     */
    public String colorRight;

    public FansGroupIconInfo(String json) {
        // Empty or null input leaves all three fields null, while keys missing from valid JSON
        // become empty strings through optString.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);
            this.coverPath = obj.optString("coverPath");
            this.colorLeft = obj.optString("colorLeft");
            this.colorRight = obj.optString("colorRight");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any string that Color.parseColor rejects, including an empty or null one, falls back to
     * white.
     */
    private
    @ColorInt
    int parse(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 默认的颜色 白色
        return Color.WHITE;
    }

    /**
     * White doubles as the failure marker, so an explicitly white side such as "#FFFFFF" also
     * yields null, as does either color failing to parse.
     */
    public int[] getGradientColorArray() {
        int left = parse(colorLeft);
        int right = parse(colorRight);
        // 默认的颜色 白色
        if (left != Color.WHITE && right != Color.WHITE) {
            return new int[]{left, right};
        } else {
            return null;
        }
    }

    public boolean isGradientEmpty() {
        return TextUtils.isEmpty(colorLeft) && TextUtils.isEmpty(colorRight);
    }

    @Override
    public String toString() {
        return "FansGroupIconInfo{" +
                "coverPath='" + coverPath + '\'' +
                ", colorLeft='" + colorLeft + '\'' +
                ", colorRight='" + colorRight + '\'' +
                '}';
    }
}
