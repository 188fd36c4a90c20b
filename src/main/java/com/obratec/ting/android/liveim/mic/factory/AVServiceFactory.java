/*
 * Lets callers supply the CyleNiaService, and Default returns the shared instance from
 * AvSdk.getInstance.
 */
package com.obratec.ting.android.liveim.mic.factory;

import av.AvSdk;

import app.cylenia.CyleNiaService;

/**
 * 用来给外部定制LiveService
 */
public interface AVServiceFactory {
    AVServiceFactory Default = new AVServiceFactory() {
        @Override
        public CyleNiaService create() {
            return AvSdk.getInstance();
        }
    };

    CyleNiaService create();
}
