/*
 * Empty marker interface; XmLifecycleConstants includes an import line for it.
 */
package com.obratec.ting.android.lifecycle.annotation;

public interface XmLifecycleBinder {
}
