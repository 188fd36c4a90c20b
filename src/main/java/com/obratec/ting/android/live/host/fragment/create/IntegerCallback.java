/*
 * Callback that resumes live creation on the fragment once an integer result arrives, ignoring the
 * value itself.
 */
package com.obratec.ting.android.live.host.fragment.create;

import androidx.annotation.Nullable;

import callback.ResultCallback;

class IntegerCallback implements ResultCallback<Integer> {
    final CreateXimaLiveFragment fragment;

    IntegerCallback(CreateXimaLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@Nullable Integer num) {
        if (CreateXimaLiveFragment.isUseExistingLive(this.fragment)) {
            CreateXimaLiveFragment.submitLiveCreate(this.fragment);
        } else {
            CreateXimaLiveFragment.createLive(this.fragment, false);
        }
    }

    /**
     * Errors are ignored, so live creation does not move forward after a failed call.
     */
    @Override
    public void onError(int i, String str) {
    }
}
