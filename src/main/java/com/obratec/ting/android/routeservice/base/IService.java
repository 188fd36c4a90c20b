/*
 * Base contract that each route service interface here extends, with an init step that takes an
 * Android Context.
 */
package com.obratec.ting.android.routeservice.base;

import android.content.Context;

public interface IService {

    void init(Context context);

}
