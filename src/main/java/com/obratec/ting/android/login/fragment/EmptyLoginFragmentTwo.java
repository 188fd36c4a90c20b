/*
 * Declares an empty final class with no members or behavior.
 */
package com.obratec.ting.android.login.fragment;

public final class EmptyLoginFragmentTwo {
}
