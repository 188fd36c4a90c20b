/*
 * Sealed base for interactive effects; every subclass is also an EditorAction.
 */
package galdara

import app.live.mvi.EditorAction

sealed class InteractiveEffect : EditorAction
