/*
 * Routes each PkBlockState from a flow to the component's matching PK block by subtype. The block
 * is looked up again from the component on every event.
 */
package galdara

import kotlinx.coroutines.flow.FlowCollector

internal class PkBlockEventCollector(
    private val component: GaldaRaComponent
) : FlowCollector<PkBlockState> {
    override suspend fun emit(value: PkBlockState) {
        handlePkBlockState(value)
    }

    private fun handlePkBlockState(state: PkBlockState) {
        // The when covers every subtype of the sealed class; if the component returns null for a
        // block, that event is dropped.
        when (state) {
            is PkBlockState.PkBlockData -> {
                component.getPkBlock()?.onEvent(state)
            }
            is PkBlockState.MicPkBlockData -> {
                component.getMicPkBlock()?.onEvent(state)
            }
            is PkBlockState.NewPkBlockData -> {
                component.getNewPkBlock()?.onEvent(state)
            }
        }
    }
}
