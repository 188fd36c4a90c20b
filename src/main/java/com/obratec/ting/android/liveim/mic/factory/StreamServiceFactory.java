/*
 * Lets callers supply the RoomSession, and Default creates a fresh BaseStreamManager on each call.
 */
package com.obratec.ting.android.liveim.mic.factory;

import app.cylenia.RoomSession;

import app.stream.BaseStreamManager;

/**
 * 给外部定制StreamService
 */
public interface StreamServiceFactory {
    StreamServiceFactory Default = new StreamServiceFactory() {
        @Override
        public RoomSession create() {
            return new BaseStreamManager();
        }
    };

    RoomSession create();
}
