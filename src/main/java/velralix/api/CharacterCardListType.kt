package velralix.api

import com.google.gson.reflect.TypeToken
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel

/**
 * 解析推荐角色列表的类型辅助类
 */
internal class CharacterCardListType : TypeToken<MutableList<CharacterCardModel?>?>()
