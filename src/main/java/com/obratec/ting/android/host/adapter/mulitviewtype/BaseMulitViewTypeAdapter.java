/*
 * Abstract BaseAdapter that declares nothing, so subclasses supply every adapter method.
 */
package com.obratec.ting.android.host.adapter.mulitviewtype;

import android.widget.BaseAdapter;

public abstract class BaseMulitViewTypeAdapter extends BaseAdapter {
}
