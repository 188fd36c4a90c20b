/*
 * Adds no members, so any TitleBarHost exposes exactly TitleBar's operations.
 */
package com.obratec.ting.android.hybridview.view;

public interface TitleBarHost extends TitleBar {
}
