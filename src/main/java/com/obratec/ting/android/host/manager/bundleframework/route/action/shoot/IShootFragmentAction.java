/*
 * Contract the host uses to get fragments from the shooting module.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.shoot;

import com.obratec.ting.android.host.fragment.BaseFragment2;
import com.obratec.ting.android.host.fragment.other.BaseLoadDialogFragment;

import action.FragmentAction;

public interface IShootFragmentAction extends FragmentAction {

    /**
     * Builds a live sticker dialog fragment of the given type for the passed host fragment.
     */
    BaseLoadDialogFragment generateLiveStickerFragment(int type, BaseFragment2 fragment2);

}
