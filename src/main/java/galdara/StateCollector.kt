/*
 * Applies each GaldaRaUiState that a flow emits to the component, then logs it under the
 * component's module tag; nothing is stored here.
 */
package galdara

import app.live.position.AVPlayBizConfig
import kotlinx.coroutines.flow.FlowCollector

internal class StateCollector(
    private val component: GaldaRaComponent
) : FlowCollector<GaldaRaUiState> {
    override suspend fun emit(value: GaldaRaUiState) {
        return handleState(value)
    }

    private fun handleState(state: GaldaRaUiState) {
        component.applyModeState(state)
        AVPlayBizConfig.logWithModule("setupStateCollector(), state = $state", "GaldaRaComponent")
    }
}
