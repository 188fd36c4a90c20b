/*
 * Lets callers supply the mic message service for a given Context, and Default builds a new
 * MicMessageServiceImpl on every call.
 */
package com.obratec.ting.android.liveim.mic.factory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obratec.ting.android.liveim.micmessage.IXmMicMessageService;
import com.obratec.ting.android.liveim.micmessage.MicMessageServiceImpl;

/**
 * 用来给外部定制MicMessageService
 */
public interface MicMessageServiceFactory {
    MicMessageServiceFactory Default = new MicMessageServiceFactory() {
        @Override
        public IXmMicMessageService create(Context context) {
            return new MicMessageServiceImpl(context);
        }
    };

    @NonNull
    IXmMicMessageService create(Context context);
}
