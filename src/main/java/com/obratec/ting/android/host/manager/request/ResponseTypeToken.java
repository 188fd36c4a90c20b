/*
 * Captures UserProfile as a Gson TypeToken for JSON parsing.
 */
package com.obratec.ting.android.host.manager.request;

import com.google.gson.reflect.TypeToken;

import profile.UserProfile;

class ResponseTypeToken extends TypeToken<UserProfile> {
}
