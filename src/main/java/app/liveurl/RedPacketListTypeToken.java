/*
 * A Gson TypeToken subclass that carries the List<WordRedPacketModel> type for getWordRedPackets
 * deserialization.
 */
package app.liveurl;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.live.lib.redenvelope.model.WordRedPacketModel;

import java.util.List;

class RedPacketListTypeToken extends TypeToken<List<WordRedPacketModel>> {
}
