package velralix.api

import com.google.gson.reflect.TypeToken
import com.obratec.live.velralix.model.Live1v1AvatarRecommend

/**
 * 解析头像推荐列表的类型辅助类
 */
internal class AvatarRecommendListType : TypeToken<MutableList<Live1v1AvatarRecommend?>?>()
