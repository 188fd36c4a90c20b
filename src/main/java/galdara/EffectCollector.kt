/*
 * Forwards each InteractiveEffect that a flow emits to the component's onEffectReceived and then
 * logs it; the collector keeps no state of its own.
 */
package galdara

import com.obratec.ting.android.xmutil.Logger
import kotlinx.coroutines.flow.FlowCollector

internal class EffectCollector(
    private val component: GaldaRaComponent
) : FlowCollector<InteractiveEffect> {
    override suspend fun emit(value: InteractiveEffect) {
        handleEffect(value)
    }

    private fun handleEffect(effect: InteractiveEffect) {
        // The component handles the effect first, so the log line is written only after
        // onEffectReceived returns.
        component.onEffectReceived(effect)
        Logger.d("GaldaRaComponent", "setupEffectCollector, effect = $effect")
    }
}
