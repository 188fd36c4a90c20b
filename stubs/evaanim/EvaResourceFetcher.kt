/*
 * Stand-in for the YY EVA animation SDK (com.yy.yyeva: the alpha-video gift player with text and
 * image slots), which no registry serves: only the members LiveEvaView uses, under the names it
 * calls them by. There is no decoder behind it: a play reports onFailed at once.
 */
package evaanim

import android.graphics.Bitmap
import evaresource.EvaImage
import evaresource.EvaResource

interface EvaResourceFetcher {
    fun fetchImage(result: EvaResource, srcFunction: (Bitmap?, EvaImage.Options?) -> Unit)
    fun fetchText(resource: EvaResource, result: (EvaResource) -> Unit)
    fun releaseResources(src: List<EvaResource>)
}
