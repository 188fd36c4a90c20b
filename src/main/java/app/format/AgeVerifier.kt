/*
 * Decides whether a birth date lies at least 18 years back from today.
 */
package app.format

import java.util.Calendar

object AgeVerifier {

    /** 根据生日判断是否已满18岁 */
    @JvmStatic
    fun isAdult(year: Int?, month: Int?, day: Int?): Boolean {
        if (year == null || month == null || day == null) return false
        val today = Calendar.getInstance()
        var age = today.get(Calendar.YEAR) - year
        // Calendar.MONTH is zero-based, so month must be given on that same scale; the age drops
        // by one before the birthday this year.
        if (today.get(Calendar.MONTH) < month ||
            (today.get(Calendar.MONTH) == month && today.get(Calendar.DAY_OF_MONTH) < day)
        ) {
            age--
        }
        return age >= 18
    }
}
