/*
 * Supplies the CyleNiaService; Default returns whatever AvSdk.getInstance() gives, and other
 * factories can be substituted.
 */
package com.obratec.ting.android.liveimbase.mic.factory;

import av.AvSdk;

import app.cylenia.CyleNiaService;

public interface AVServiceFactory {
    AVServiceFactory Default = new AVServiceFactory() {
        @Override
        public CyleNiaService create() {
            return AvSdk.getInstance();
        }
    };
    CyleNiaService create();
}
