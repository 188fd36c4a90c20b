/*
 * A Gson TypeToken subclass that getLiveCommonEnums uses to deserialize LiveCommonEnumsModel.
 */
package app.liveurl;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.live.common.lib.entity.LiveCommonEnumsModel;

class CommonEnumsTypeToken extends TypeToken<LiveCommonEnumsModel> {
}
