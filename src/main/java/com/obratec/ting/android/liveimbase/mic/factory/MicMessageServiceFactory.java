/*
 * Builds the mic message service from a Context; Default constructs a new MicMessageServiceImpl on
 * every call.
 */
package com.obratec.ting.android.liveimbase.mic.factory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.liveimbase.micmessage.IXmMicMessageService;
import com.obratec.ting.android.liveimbase.micmessage.MicMessageServiceImpl;

public interface MicMessageServiceFactory {
    MicMessageServiceFactory Default = new MicMessageServiceFactory() {
        @Override
        public IXmMicMessageService create(Context context) {
            return new MicMessageServiceImpl(context);
        }
    };

    /**
     * Must not return null, because Utils.createMessageServiceProxy wraps the result without a
     * null check.
     */
    @NonNull
    IXmMicMessageService create(Context context);
}
