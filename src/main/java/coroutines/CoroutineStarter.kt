/*
 * Starts a completion, or a block applied to a receiver and a completion, by wrapping it through
 * fo0.b_2 and passing the result to i_2.b with r_2.b(e0_2.a). Any throwable raised along the way
 * goes to resumeWithFatal.
 */
package coroutines

import br0.i_2
import eo0.f_2
import mo0.p_2
import app.coroutine.t0_2
import zn0.e0_2
import zn0.r_2
import zn0.s_2

internal object CoroutineStarter {
    @JvmStatic
    fun startCoroutine(
        completion: f_2<in e0_2>,
        fatalCompletion: f_2<*>
    ) {
        try {
            val completion2 = fo0.b_2.c(completion)
            i_2.b(completion2, r_2.b(e0_2.a))
        } catch (e: Throwable) {
            // In startCoroutine the failure is reported to fatalCompletion rather than to
            // completion.
            resumeWithFatal(fatalCompletion, e)
        }
    }

    @JvmStatic
    fun <R, T> startUndispatched(block: p_2<in R, in f_2<in T>, out Any?>, receiver: R, completion: f_2<in T>) {
        try {
            val completion2 = fo0.b_2.c(fo0.b_2.a(block, receiver, completion))
            i_2.b(completion2, r_2.b(e0_2.a))
        } catch (e: Throwable) {
            resumeWithFatal(completion, e)
        }
    }

    // Hands the failure to the completion and rethrows it to the caller.
    private fun resumeWithFatal(completion: f_2<*>, e: Throwable) {
        // A t0_2 is unwrapped here, so both the completion and the caller receive its cause.
        val throwable = if (e is t0_2) e.cause else e
        completion.resumeWith(r_2.b(s_2.a(throwable)))
        throw throwable
    }
}
