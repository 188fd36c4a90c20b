/*
 * Stand-in for the YY EVA animation SDK (com.yy.yyeva: the alpha-video gift player with text and
 * image slots), which no registry serves: only the members LiveEvaView uses, under the names it
 * calls them by. There is no decoder behind it: a play reports onFailed at once.
 */
package evaanim

import evaconfig.EvaConfig

interface EvaAnimListener {
    /** Whether to play with this config. */
    fun onConfig(config: EvaConfig): Boolean = true
    fun onFrame(frameIndex: Int, config: EvaConfig)
    fun onVideoStart()
    fun onVideoRestart()
    fun onVideoComplete(isLast: Boolean)
    fun onVideoDestroy()
    fun onFailed(errorType: Int, errorMsg: String?)
}
