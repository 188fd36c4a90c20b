/*
 * Captures BaseResponseData<ShareRewardData> as a Gson TypeToken so Gson keeps the generic
 * argument when it parses responses.
 */
package com.obratec.ting.android.host.manager.request;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.data.model.BaseResponseData;
import com.obratec.ting.android.host.data.model.share.ShareRewardData;

class ShareRewardResponseType extends TypeToken<BaseResponseData<ShareRewardData>> {
}
