/*
 * Empty final class with no fields, constructors or methods, so it carries no state or behavior.
 */
package com.obratec.ting.android.live.common.view.viewpager;

public final class PagerStub {
}
