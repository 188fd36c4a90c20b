/*
 * Holds the latest returned role-card selection in LiveData. setReturnedRoleCardData posts a
 * snapshot, clearReturnedRoleCardData posts null, and both public properties expose the same
 * stream.
 */
package com.obratec.ting.android.live.host.viewmodel

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obratec.ting.android.live.host.data.live1v1voiceconnection.CharacterCardModel

@Keep
class Live1v1RoleCardSharedViewModel : ViewModel() {

    /**
     * 返回选择了哪些角色卡的信息
     */
    data class ReturnedRoleCardData(
        val list: List<CharacterCardModel>,
        val gender: Int,// 团队的性别
        val position: Int // 源团队的位置
    )

    private val _returnedRoleCardDataLiveData = MutableLiveData<ReturnedRoleCardData>()
    val returnedRoleCardDataLiveData: LiveData<ReturnedRoleCardData> =
        _returnedRoleCardDataLiveData
    /**
     * Returns the same LiveData instance as returnedRoleCardDataLiveData.
     */
    val liveData: LiveData<ReturnedRoleCardData>
        get() = returnedRoleCardDataLiveData

    fun setReturnedRoleCardData(
        list: List<CharacterCardModel>,
        gender: Int,
        position: Int
    ) {
        // The list is copied into a new ArrayList, so later changes to the caller's list don't
        // reach observers. postValue delivers only the last of several rapid posts.
        _returnedRoleCardDataLiveData.postValue(
            ReturnedRoleCardData(list = ArrayList(list), gender, position)
        )
    }

    fun clearReturnedRoleCardData() {
        // Observers receive null here and must handle it.
        _returnedRoleCardDataLiveData.postValue(null)
    }
}
