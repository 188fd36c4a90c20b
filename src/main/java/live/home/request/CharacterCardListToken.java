/*
 * Gives Gson the full generic type List<CharacterCardModel> for parsing voice-connection card
 * lists.
 */
package live.home.request;

import com.google.gson.reflect.TypeToken;
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel;

import java.util.List;

class CharacterCardListToken extends TypeToken<List<CharacterCardModel>> {
}
