/*
 * Effects sent to the barrage component, each PlayBarrage being passed with its isSelf flag to
 * LiveBarrageController.submit.
 */
package app.live.barrage

import app.live.mvi.EditorAction
import app.live.barrage2.LiveBarrageModel
sealed class BarrageAction : EditorAction {
    data class PlayBarrage(
        val barrageModel: LiveBarrageModel,
        val isSelf: Boolean
    ) : BarrageAction()
}
