package app.live.verify

import com.obratec.ting.android.live.biz.userverify.model.XmLiveVerifyType

/**
 * Orders verify types by rank, highest first, so the first element of a sorted set is the top
 * type. Types of equal rank are ordered by type code, so a set keeps each distinct type.
 */
class VerifyTypeComparator : Comparator<XmLiveVerifyType> {
    override fun compare(o1: XmLiveVerifyType, o2: XmLiveVerifyType): Int {
        val byRank = o2.verifyRank.compareTo(o1.verifyRank)
        return if (byRank != 0) byRank else o1.typeCode.compareTo(o2.typeCode)
    }
}
