/*
 * Method annotation with three required elements: a path string, a lifecycle event and a page
 * class. It is kept in class files only, not at run time.
 */
package com.obratec.ting.android.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface XmLifecycleNode {

    String path();

    XmLifecycleEvent.Event event();

    Class page();
}
