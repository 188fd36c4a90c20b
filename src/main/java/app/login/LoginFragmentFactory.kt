/*
 * Builds the login screen fragment from an optional argument bundle, and exposes it as a static
 * method for Java callers.
 */
package app.login

import android.os.Bundle
import com.obratec.ting.android.host.fragment.BaseFragment2
import com.obratec.ting.android.login.fragment.LoginFragment

object LoginFragmentFactory {
    @JvmStatic
    fun createLoginFragment(arguments: Bundle?): BaseFragment2 {
        return LoginFragment.newInstance(arguments)
    }
}
