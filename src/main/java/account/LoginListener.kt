package account

/**
 * Hears the signed-in user's info once it is loaded, and each time it changes.
 */
interface LoginListener {

    fun onLoginLoaded(result: LoginResult)

    fun onLoginUpdated(result: LoginResult)
}
