/*
 * Declares an empty final class that holds no constants or members.
 */
package com.obratec.ting.android.framework.view.refreshload;

public final class RefreshLoadMoreConstants {
}
