/*
 * Creates the RoomSession; Default builds a new BaseStreamManager on each create() call.
 */
package com.obratec.ting.android.liveimbase.mic.factory;

import app.cylenia.RoomSession;

import app.stream.BaseStreamManager;

public interface StreamServiceFactory {
    StreamServiceFactory Default = new StreamServiceFactory() {
        @Override
        public RoomSession create() {
            return new BaseStreamManager();
        }
    };

    RoomSession create();
}
