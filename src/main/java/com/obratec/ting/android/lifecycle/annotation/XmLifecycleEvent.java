/*
 * Method annotation that names the lifecycle event a method handles. CLASS retention exposes it to
 * build-time processing and keeps it in class files, but not to reflection at run time.
 */
package com.obratec.ting.android.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface XmLifecycleEvent {
    /**
     * The declaration order differs from the arrays in XmLifecycleConstants (ON_MY_RESUME is
     * fourth here but last there), so ordinal() cannot index those arrays.
     */
    enum Event {
        /**
         * onCreate()
         */
        ON_CREATE,
        /**
         * onStart()
         */
        ON_START,
        /**
         * onResume()
         */
        ON_RESUME,
        /**
         * onMyResume()
         */
        ON_MY_RESUME,
        /**
         * onPause()
         */
        ON_PAUSE,
        /**
         * onStop()
         */
        ON_STOP,
        /**
         * onDestroy()
         */
        ON_DESTROY,
        /**
         * ON_ANY: 任意生命周期回调
         */
        ON_ANY
    }

    Event value();
}
