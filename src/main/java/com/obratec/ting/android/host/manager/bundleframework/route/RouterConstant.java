/*
 * Holds the three fixed strings that tell route actions apart by level: activity, fragment and
 * single method.
 */
package com.obratec.ting.android.host.manager.bundleframework.route;

public class RouterConstant {

    /*
        使用者不要修改下面的值，否则会造成路由混乱。
     */

    /** Activity action */
    public static final String ACTIVITY_ACTION = "activity_action";

    /** Fragment action */
    public static final String FRAGMENT_ACTION = "fragment_action";

    /** 方法级action */
    public static final String FUNCTION_ACTION = "funtion_action";
}
