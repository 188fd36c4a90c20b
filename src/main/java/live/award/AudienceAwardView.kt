/*
 * Contract for a view that shows, hides and reports the closing of an audience award.
 */
package live.award

import com.obratec.ting.android.live.common.lib.gift.panel.model.NewAudienceAwardInfo

interface AudienceAwardView {

    fun showAward(gift: NewAudienceAwardInfo?)

    fun hideAward()

    fun onAwardClosed()
}
