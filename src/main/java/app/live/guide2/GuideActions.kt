package app.live.guide2

/**
 * Contract for adding/removing guide steps from a component.
 */
interface GuideActions {
    /**
     * Adds the appropriate guide step(s) for the current context.
     */
    fun showGuide()

    /**
     * Removes the guide step.
     */
    fun removeGuide()
}
