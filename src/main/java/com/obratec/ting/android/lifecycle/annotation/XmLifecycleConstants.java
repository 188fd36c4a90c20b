/*
 * Shared strings used both to write binder sources and to find binders at run time: import lines,
 * the binder name suffix and separator, the bind method name, and three arrays that pair lifecycle
 * method names with events and event names.
 */
package com.obratec.ting.android.lifecycle.annotation;

public interface XmLifecycleConstants {
    /**
     * 生成 bind 文件的导入语句
     */
    String IMPORT_LIFECYCLE_BINDER = "import com.obratec.ting.android.lifecycle.annotation.XmLifecycleBinder;";

    /**
     * 生成 bind 文件的导入语句
     */
    String IMPORT_LIFECYCLE = "import androidx.lifecycle.Lifecycle;";

    /**
     * 生成 bind 文件的导入语句
     */
    String IMPORT_LIFECYCLE_OBSERVER = "import androidx.lifecycle.LifecycleObserver;";

    /**
     * 生成 bind 文件的导入语句
     */
    String IMPORT_LIFECYCLE_EVENT = "import androidx.lifecycle.OnLifecycleEvent;";

    String IMPORT_XMLIFECYCLE_OBSERVER = "import com.obratec.ting.android.lifecycle.XmLifecycleObserver;";

    String IMPORT_XMFRAGMENTLIFECYCLE_OBSERVER = "import com.obratec.ting.android.lifecycle.XmFragmentLifecycleObserver;";

    /**
     * 生成 bind 文件后缀
     */
    String BINDER_FILE_SUFFIX = "XmLifecycleBinder";

    String SPLIT_CHAR = "_";

    String METHOD_BIND = "bind";

    /**
     * 生命周期方法名
     */
    String[] LIFECYCLE_METHOD_NAMES = {
            "onCreate",
            "onStart",
            "onResume",
            "onPause",
            "onStop",
            "onDestroy",
            "onMyResume"
    };
    /**
     * 生命周期方法事件
     */
    XmLifecycleEvent.Event[] LIFECYCLE_METHOD_EVENTS = {
            XmLifecycleEvent.Event.ON_CREATE,
            XmLifecycleEvent.Event.ON_START,
            XmLifecycleEvent.Event.ON_RESUME,
            XmLifecycleEvent.Event.ON_PAUSE,
            XmLifecycleEvent.Event.ON_STOP,
            XmLifecycleEvent.Event.ON_DESTROY,
            XmLifecycleEvent.Event.ON_MY_RESUME,
    };

    /**
     * 生命周期事件名
     */
    String[] LIFECYCLE_EVENT_NAMES = {
            "ON_CREATE",
            "ON_START",
            "ON_RESUME",
            "ON_PAUSE",
            "ON_STOP",
            "ON_DESTROY",
            ""
    };
}
