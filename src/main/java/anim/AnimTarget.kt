package anim

/**
 * A view whose entry animation runs when its turn comes in a serial animation queue
 * (MidaToView.AnimationFinishTask).
 */
interface AnimTarget {
    fun startSlideIn()
}
