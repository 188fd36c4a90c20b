package app.live.mvi

/**
 * A one-shot effect that an MviViewModel sends to its view (the E of MviView): toasts,
 * navigation, dialogs. Effects are consumed once; state lives in IUiState.
 */
interface EditorAction
