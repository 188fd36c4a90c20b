/*
 * Anchor-side component host that keeps all of the audience host's behaviour for the given
 * fragment and context and changes only the interaction class it reports.
 */
package com.obratec.ting.android.liveanchor

import androidx.fragment.app.Fragment
import com.obratec.ting.android.live.lifecycle.HostAwareComponent
import com.obratec.ting.android.liveanchor.components.HostComponentInteraction
import calravio.CalraVioComponent
import com.obratec.ting.android.calravio.components.component2.AudienceComponentHost

class LiveAnchorComponentHost(
    fragment: Fragment,
    audienceComponentContext: CalraVioComponent
) : AudienceComponentHost(fragment, audienceComponentContext) {
    /**
     * The parent asks for its interaction type here; this returns the anchor's class.
     */
    override fun getInteractionClass(): Class<out HostAwareComponent?> {
        return HostComponentInteraction::class.java
    }
}
