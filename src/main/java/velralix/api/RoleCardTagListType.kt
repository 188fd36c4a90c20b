package velralix.api

import com.google.gson.reflect.TypeToken
import com.obratec.live.velralix.model.rolecard.RoleCardTagModel

/**
 * 解析角色标签列表的类型辅助类
 */
internal class RoleCardTagListType : TypeToken<MutableList<RoleCardTagModel?>?>()
