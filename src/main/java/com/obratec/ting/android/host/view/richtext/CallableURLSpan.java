/*
 * A URL span built with a null URL that hands each click straight to URLSpan.
 */
package com.obratec.ting.android.host.view.richtext;

import android.text.style.URLSpan;
import android.view.View;

class CallableURLSpan extends URLSpan {
    protected CallableURLSpan() {
        super((String) null);
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);
    }
}
