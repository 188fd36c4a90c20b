/*
 * Creates hybrid fragments for the bundle router, either by numeric fragment id from a one-entry
 * table or as a NativeHybridFragment built from an Intent or a URL string. The Intent and URL
 * paths stamp fid 9001 and put the page address into the arguments under "loadUrl" (a Uri) and
 * "extra_url" (a string). Failures become a FragmentCreateException for the fid path and a null
 * return for the URL path.
 */
package com.obratec.ting.android.host.hybridviewmodule;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.obratec.ting.android.framework.fragment.BaseFragment;
import com.obratec.ting.android.host.fragment.web.nativeweb.NativeHybridFragment;
import com.obratec.ting.android.host.manager.bundleframework.Configure;
import com.obratec.ting.android.host.manager.bundleframework.route.action.hybrid.IHybridViewFragmentAction;

import java.util.HashMap;
import java.util.Map;

import bundle.FragmentCreateException;

public class MainFragmentActionImpl implements IHybridViewFragmentAction {

    /**
     * 9001 is the only entry, and the same id is written directly in the other two factory
     * methods, so all three must agree.
     */
    private Map<Integer, Class<? extends BaseFragment>> fragmentMap = new HashMap<Integer, Class<? extends BaseFragment>>() {
        {
            this.put(9001, NativeHybridFragment.class);
        }
    };

    @Override
    public BaseFragment newFragmentByFid(int fid) throws FragmentCreateException {
        // An unknown fid throws. For example, fid 42 gives the detail "fid:42 --> can not find the
        // Class, maybe fragment is not registered".
        Class<? extends BaseFragment> cls = this.fragmentMap.get(fid);
        if(cls == null) {
            String detail = "fid:" + fid + " --> can not find the Class, maybe fragment is not registered";
            throw new FragmentCreateException(Configure.hybridBundleModel.bundleName, detail);
        } else {
            BaseFragment fragment = null;

            try {
                // Reflection needs an accessible no-argument constructor. InstantiationException
                // and IllegalAccessException are rethrown as FragmentCreateException with the fid
                // and the exception text.
                fragment = (BaseFragment) cls.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new FragmentCreateException(Configure.hybridBundleModel.bundleName, "new a fragment by fid" + fid + " failure!,Execption:" + e.toString());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new FragmentCreateException(Configure.hybridBundleModel.bundleName, "new a fragment by fid" + fid + " failure!,Execption:" + e.toString());
            }

            if(fragment != null) {
                // The fragment is stamped with the id it was created under.
                fragment.fid = fid;
            }

            return fragment;
        }
    }

    @Override
    public BaseFragment newHybridViewFragment(Intent intent) {
        // Reusing the intent's extras passes them through to the fragment. The intent itself must
        // be non-null.
        Bundle bundle = intent.getExtras();
        if(bundle == null) {
            bundle = new Bundle();
        }
        Uri uri = intent.getData();
        // Without a data Uri the fragment gets only the extras, and neither url key is set.
        if(uri != null) {
            bundle.putParcelable("loadUrl", uri);
            bundle.putString("extra_url", uri.toString());
        }
        BaseFragment fragment = (BaseFragment) new NativeHybridFragment();
        fragment.fid = 9001;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public BaseFragment newHybridViewFragmentByURL(String url) {
        try {
            // A null or empty url returns null, and so does any exception during parsing or
            // construction, so callers must handle null.
            if(!TextUtils.isEmpty(url) ) {
                Bundle bundle = new Bundle();
                Uri uri = Uri.parse(url);
                bundle.putParcelable("loadUrl", uri);
                bundle.putString("extra_url", uri.toString());
                BaseFragment fragment = (BaseFragment) new NativeHybridFragment();
                fragment.fid = 9001;
                fragment.setArguments(bundle);
                return fragment;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
