/*
 * Holds only ScaleType, an empty protected annotation that the package and subclasses can use.
 */
package com.obratec.ting.android.host.view.richtext;

public class ImageHolder {
    protected @interface ScaleType {
    }
}
