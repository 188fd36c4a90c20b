/*
 * Extension functions for editing a ConstraintLayout's constraints in code. updateChildLayoutParam
 * hands a block a ConstraintSet copied from the layout. Inside that block the connect helpers each
 * link one side of a view to one side of a target, with the margin defaulting to 0.
 */
package constraint

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * ConstraintSet helpers for views placed in a ConstraintLayout from code (the seat relation
 * animation pins its view between two seats).
 */

/**
 * Clones the layout's constraints, lets the block change them and applies them back.
 */
fun ConstraintLayout.updateChildLayoutParam(block: ConstraintSet.() -> Unit) {
    val set = ConstraintSet()
    set.clone(this)
    // The block runs after clone and before applyTo, so it edits a copy seeded with the current
    // constraints; its changes reach the layout only through applyTo.
    set.block()
    set.applyTo(this)
}

fun ConstraintSet.connectStartToStart(viewId: Int, targetId: Int, margin: Int = 0) {
    connect(viewId, ConstraintSet.START, targetId, ConstraintSet.START, margin)
}

fun ConstraintSet.connectTopToTop(viewId: Int, targetId: Int, margin: Int = 0) {
    connect(viewId, ConstraintSet.TOP, targetId, ConstraintSet.TOP, margin)
}

fun ConstraintSet.connectEndToEnd(viewId: Int, targetId: Int, margin: Int = 0) {
    connect(viewId, ConstraintSet.END, targetId, ConstraintSet.END, margin)
}

fun ConstraintSet.connectEndToStart(viewId: Int, targetId: Int, margin: Int = 0) {
    // Linking the view's end to the target's start places the view just before the target; START
    // and END follow the layout direction, while the LEFT and RIGHT helpers below ignore it.
    connect(viewId, ConstraintSet.END, targetId, ConstraintSet.START, margin)
}

fun ConstraintSet.connectLeftToLeft(viewId: Int, targetId: Int, margin: Int = 0) {
    connect(viewId, ConstraintSet.LEFT, targetId, ConstraintSet.LEFT, margin)
}

fun ConstraintSet.connectLeftToRight(viewId: Int, targetId: Int, margin: Int = 0) {
    connect(viewId, ConstraintSet.LEFT, targetId, ConstraintSet.RIGHT, margin)
}

fun ConstraintSet.connectRightToLeft(viewId: Int, targetId: Int, margin: Int = 0) {
    connect(viewId, ConstraintSet.RIGHT, targetId, ConstraintSet.LEFT, margin)
}

fun ConstraintSet.connectRightToRight(viewId: Int, targetId: Int, margin: Int = 0) {
    connect(viewId, ConstraintSet.RIGHT, targetId, ConstraintSet.RIGHT, margin)
}
