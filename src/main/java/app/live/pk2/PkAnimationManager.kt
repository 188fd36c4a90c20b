package app.live.pk2

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

/**
 * Shows the result of a hall PK team battle over the room page (the fragment set while the hall is
 * in PK mode). The result is the battle's value (1 home/left side wins, 2 away/right side wins,
 * 3 tie) told from the side of the seat the current user holds; a user on no side sees which side
 * won. One result shows at a time and goes after RESULT_SHOW_MS.
 */
class PkAnimationManager private constructor() {

    enum class PkSide { LEFT, RIGHT, MIDDLE }

    private var fragmentRef: WeakReference<Fragment>? = null
    private var resultView: TextView? = null

    fun setFragment(fragment: Fragment) {
        fragmentRef = WeakReference(fragment)
    }

    fun showResult(side: PkSide, battleResult: Int) {
        val fragment = fragmentRef?.get() ?: return
        val root = fragment.view as? ViewGroup ?: return
        if (!fragment.isAdded) {
            return
        }
        removeResultView()
        val view = TextView(root.context).apply {
            text = resultText(side, battleResult)
            textSize = 28f
            setTextColor(if (isWin(side, battleResult)) Color.parseColor("#FFD54F") else Color.WHITE)
            setShadowLayer(4f, 0f, 2f, Color.BLACK)
            gravity = Gravity.CENTER
        }
        root.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        resultView = view
        view.postDelayed({
            if (resultView === view) {
                removeResultView()
            }
        }, RESULT_SHOW_MS)
    }

    private fun isWin(side: PkSide, battleResult: Int): Boolean {
        return (side == PkSide.LEFT && battleResult == RESULT_HOME_WIN) ||
            (side == PkSide.RIGHT && battleResult == RESULT_AWAY_WIN)
    }

    private fun resultText(side: PkSide, battleResult: Int): String {
        if (battleResult == RESULT_TIE) {
            return "平局"
        }
        return when (side) {
            PkSide.MIDDLE -> if (battleResult == RESULT_HOME_WIN) "左队胜利" else "右队胜利"
            else -> if (isWin(side, battleResult)) "胜利" else "失败"
        }
    }

    private fun removeResultView() {
        resultView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        resultView = null
    }

    companion object {
        private const val RESULT_HOME_WIN = 1
        private const val RESULT_AWAY_WIN = 2
        private const val RESULT_TIE = 3
        private const val RESULT_SHOW_MS = 3000L

        private var instance: PkAnimationManager? = null

        @JvmStatic
        fun getInstance(): PkAnimationManager {
            return instance ?: PkAnimationManager().also { instance = it }
        }

        /** Leaving PK mode: the result on show goes and the page is let go. */
        @JvmStatic
        fun reset() {
            instance?.removeResultView()
            instance = null
        }
    }
}
