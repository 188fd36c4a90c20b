package app.live.mvi

/**
 * An intent from the view that an MviViewModel handles in handleIntent, sent through
 * dispatchIntent.
 */
interface UiIntent

/**
 * The same intent type, under the name view models override handleIntent with.
 */
typealias MviIntent = UiIntent

/**
 * The same intent type, under the name view actions are declared with.
 */
typealias ViewAction = UiIntent
