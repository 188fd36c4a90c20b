/*
 * Lets other code ask for lucky bag data to be loaded.
 */
package live.luckybag

interface LuckyBagRequester {
    fun requestLuckyBag()
}
