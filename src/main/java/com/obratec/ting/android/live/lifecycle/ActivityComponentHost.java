/*
 * Base for hosts owned by a FragmentActivity; it starts with a null lifecycle, owner and view
 * container.
 */
package com.obratec.ting.android.live.lifecycle;

import androidx.fragment.app.FragmentActivity;

public abstract class ActivityComponentHost<C extends ComponentHostConfig> extends BaseComponentHost<C, FragmentActivity> {

    protected ActivityComponentHost() {
        super(null, null, null);
    }

}
