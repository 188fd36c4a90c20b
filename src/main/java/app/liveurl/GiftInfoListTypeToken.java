/*
 * A Gson TypeToken subclass that carries the full List<GiftInfoCombine.GiftInfo> type for
 * getGiftInfoList.
 */
package app.liveurl;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.live.common.lib.gift.panel.model.GiftInfoCombine;

import java.util.List;

class GiftInfoListTypeToken extends TypeToken<List<GiftInfoCombine.GiftInfo>> {
}
