/*
 * Keeps an in-memory snapshot of the verification config and the user's verification state, and
 * decides for each operation code whether the user may proceed. The config must be loaded before
 * or together with the user state, because the user's completed and incomplete ids are looked up
 * in verifyTypes, and ids with no known type are dropped. Each scene stores only the
 * highest-ranked of its listed types. resolveVerifyResult compares that required type with the
 * user's top completed type and adult flag. The maps are concurrent, but the sets and flags are
 * plain fields.
 */
package app.live.verify

import auth.AuthResult
import com.obratec.ting.android.live.biz.userverify.model.SceneVerifyRequire
import com.obratec.ting.android.live.biz.userverify.model.UserCurrentVerifyInfo
import com.obratec.ting.android.live.biz.userverify.model.XmLiveVerifyConfig
import com.obratec.ting.android.live.biz.userverify.model.XmLiveVerifyType
import live.verify.VerifyUiHelper
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap

object SceneVerifyManager {
    private val sceneRequires = ConcurrentHashMap<Int, SceneVerifyRequire>()
    private val verifyTypes = ConcurrentHashMap<Int, XmLiveVerifyType>()
    private val verifyTypeParams = ConcurrentHashMap<Int, List<Int>>()

    /**
     * Ordering and equality come from VerifyTypeComparator, so types it ranks equal are kept only
     * once.
     */
    private var completedTypes = TreeSet<XmLiveVerifyType>(VerifyTypeComparator())
    private var incompleteTypes = TreeSet<XmLiveVerifyType>(VerifyTypeComparator())
    private var adultVerified = false
    /**
     * Stays -1 until the first user update; reset does not change it.
     */
    private var lastUpdateTime = -1L

    fun reset() {
        sceneRequires.clear()
        verifyTypes.clear()
        verifyTypeParams.clear()
        completedTypes.clear()
        incompleteTypes.clear()
        adultVerified = false
    }

    /**
     * A null argument leaves its half of the state unchanged.
     */
    fun updateVerifyConfig(inputConfig: XmLiveVerifyConfig?, userPass: UserCurrentVerifyInfo?) {
        inputConfig?.let { config ->
            sceneRequires.clear()
            verifyTypes.clear()
            verifyTypeParams.clear()

            config.verifyInfoConfigMap.forEach { (key, value) ->
                verifyTypes[key] = VerifyUiHelper.createVerifyType(key, value)
            }

            config.scene.forEach {
                sceneRequires[it.code] = SceneVerifyRequire(
                    it.code,
                    highestRankType(it.verifyTypeList),
                    it.desc,
                    it.verifySwitch,
                    it.adultSwitch
                )
            }

            verifyTypeParams.putAll(config.verifyTypeParamMap)
        }

        userPass?.let { pass ->
            completedTypes.clear()
            incompleteTypes.clear()
            adultVerified = false

            // Ids with no entry in verifyTypes are skipped.
            pass.complete.forEach { id -> verifyTypes[id]?.let { completedTypes.add(it) } }
            pass.incomplete.forEach { id -> verifyTypes[id]?.let { incompleteTypes.add(it) } }
            adultVerified = pass.adult
            lastUpdateTime = System.currentTimeMillis()
        }
    }

    /**
     * For example, ids [1,2] with ranks 10 and 30 give type 2. On a tie the earlier type is kept,
     * unknown ids are ignored, and the result is null if no id is known.
     */
    private fun highestRankType(list: List<Int>?): XmLiveVerifyType? {
        if (list.isNullOrEmpty()) return null

        var result: XmLiveVerifyType? = null
        list.forEach { type ->
            val candidate = verifyTypes[type]
            if (candidate != null && (result == null || candidate.verifyRank > result!!.verifyRank)) {
                result = candidate
            }
        }
        return result
    }

    fun resolveVerifyResult(operCode: Int): AuthResult {
        val require = sceneRequires[operCode]
        val needType = require?.needVeriType
        // A missing scene, a disabled switch or an unresolvable type all allow the operation.
        if (require == null || !require.verifySwitch || needType == null) {
            return AuthResult.Success
        }

        val userTopType = getTopCompletedType()
        // A positive rank requires the user's top completed rank to be at least the needed rank.
        // Otherwise the check passes when the needed type is absent from the completed set.
        val needHigherOrEqual = needType.verifyRank > 0
        val isMatched = if (needHigherOrEqual) {
            userTopType != null && userTopType.verifyRank >= needType.verifyRank
        } else {
            !completedTypes.contains(needType)
        }
        val isAdultNeed = require.isOnlyAdult && !adultVerified
        // This is checked before isMatched. It blocks only a user with some completed type in an
        // adult-only scene who is not marked adult.
        val adultMatched = userTopType != null && isAdultNeed
        return if (adultMatched) {
            AuthResult.MinorBlocked
        } else if (isMatched) {
            AuthResult.Success
        } else if (isIncompleteType(needType)) {
            AuthResult.VerifyPending(needType)
        } else {
            AuthResult.NeedVerify(needType, isAdultNeed)
        }
    }

    fun getTopCompletedType(): XmLiveVerifyType? {
        // Returns the first element by comparator order, or null when the set is empty.
        return if (completedTypes.size > 0 && completedTypes.first() != null) {
            completedTypes.first()
        } else null
    }

    fun getSceneRequire(operCode: Int): SceneVerifyRequire? = sceneRequires[operCode]

    fun isIncompleteType(type: XmLiveVerifyType): Boolean = incompleteTypes.contains(type)

    fun isOnlyAdultScene(operCode: Int): Boolean {
        val require = getSceneRequire(operCode)
        return require != null && require.isOnlyAdult
    }
}
