/*
 * Gson type token carrying List<FunctionButton>, used to read the bottom-button list.
 */
package com.obratec.ting.android.calravio.data.request;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.live.host.data.FunctionButton;

import java.util.List;

class FunctionButtonListType extends TypeToken<List<FunctionButton>> {
}
