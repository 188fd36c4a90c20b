/*
 * Gives Gson the full generic type Map<Integer, BaseAnchorVo> for parsing anchor maps.
 */
package live.home.request;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.live.host.scrollroom.model.feed.BaseAnchorVo;

import java.util.Map;

class BaseAnchorVoMapToken extends TypeToken<Map<Integer, BaseAnchorVo>> {
}
