/*
 * Gson type token carrying List<AnchorInvitedInfo>, used by getMicPkHistory for history entries.
 */
package com.obratec.ting.android.calravio.data.request;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.calravio.data.model.mic.AnchorInvitedInfo;

import java.util.List;

class MicPkHistoryListType extends TypeToken<List<AnchorInvitedInfo>>{}
