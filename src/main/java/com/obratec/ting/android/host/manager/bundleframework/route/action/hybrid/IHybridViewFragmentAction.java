/*
 * Creates hybrid web-view pages for the host by numeric fid, from a URL string, or from an Intent;
 * only the fid variant declares the checked FragmentCreateException.
 */
package com.obratec.ting.android.host.manager.bundleframework.route.action.hybrid;

import android.content.Intent;

import com.obratec.ting.android.framework.fragment.BaseFragment;

import bundle.FragmentCreateException;
import action.FragmentAction;

public interface IHybridViewFragmentAction extends FragmentAction {
    BaseFragment newFragmentByFid(int fid) throws FragmentCreateException;

    BaseFragment newHybridViewFragmentByURL(String url);

    BaseFragment newHybridViewFragment(Intent intent);
}
