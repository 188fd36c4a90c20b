/*
 * Captures BaseResponseData<Boolean> as a Gson TypeToken, keeping the generic argument past
 * erasure.
 */
package com.obratec.ting.android.host.manager.request;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.host.data.model.BaseResponseData;

class BooleanResponseType extends TypeToken<BaseResponseData<Boolean>> {
}
