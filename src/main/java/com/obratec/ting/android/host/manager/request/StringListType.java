/*
 * Captures List<String> as a Gson TypeToken for parsing JSON string arrays.
 */
package com.obratec.ting.android.host.manager.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class StringListType extends TypeToken<List<String>>{}
