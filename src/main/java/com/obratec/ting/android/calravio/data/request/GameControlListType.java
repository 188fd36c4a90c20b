/*
 * Gson type token carrying List<LiveGameControlModel>, used by loadGameConfig for the list.
 */
package com.obratec.ting.android.calravio.data.request;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.calravio.data.model.LiveGameControlModel;

import java.util.List;

class GameControlListType extends TypeToken<List<LiveGameControlModel>>{}
