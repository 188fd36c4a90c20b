/*
 * Runs a block with a receiver and delivers the outcome either to a completion or to a z_2
 * receiver. startUndispatchedCoroutine resumes the completion unless the block returned
 * fo0.b_2.e(). resumeRethrowing goes through resumeSafely, which feeds the block's result to
 * receiver.v0 and then returns fo0.b_2.e(), throws a failure, or returns the unwrapped state.
 */
package coroutines

import br0.k0_2
import br0.z_2
import eo0.f_2
import kotlin.coroutines.jvm.internal.g_2
import mo0.p_2
import app.coroutine.l2_2
import app.coroutine.t0_2
import app.coroutine.v1_2
import app.coroutine.w_2
import zn0.r_2
import zn0.s_2

internal object UndispatchedCoroutineStarter {
    // Runs the block on the calling thread with the coroutine's thread context installed.
    @JvmStatic
    fun <R, T> startUndispatchedCoroutine(
        block: p_2<in R, in f_2<in T>, out Any?>,
        receiver: R,
        completion: f_2<in T>
    ) {
        val completion2 = g_2.a(completion)
        val result: Any? = try {
            val context = completion2.context
            val oldValue = k0_2.i(context, null)
            try {
                g_2.b(completion2)
                if (block !is kotlin.coroutines.jvm.internal.a_2) {
                    fo0.b_2.d(block, receiver, completion2)
                } else {
                    block.invoke(receiver, completion2)
                }
            } finally {
                // The finally block restores the oldValue from k0_2.i even when the block throws,
                // and it does so before the catch resumes the completion.
                k0_2.f(context, oldValue)
            }
        } catch (exception: Throwable) {
            val throwable = if (exception is t0_2) exception.cause else exception
            completion2.resumeWith(r_2.b(s_2.a(throwable)))
            // Returning here skips the result check below, so the completion is resumed only once.
            return
        }
        // When the block returns fo0.b_2.e(), the completion is not resumed here.
        if (result !== fo0.b_2.e()) {
            completion2.resumeWith(r_2.b(result))
        }
    }

    @JvmStatic
    fun <T, R> resumeRethrowing(
        receiver: z_2<in T>,
        r: R,
        block: p_2<in R, in f_2<in T>, out Any?>
    ): Any? = resumeSafely(
        receiver = receiver,
        receiveRethrow = true,
        r = r,
        block = block
    )

    private fun <T, R> resumeSafely(
        receiver: z_2<in T>,
        receiveRethrow: Boolean,
        r: R,
        block: p_2<in R, in f_2<in T>, out Any?>
    ): Any? {
        var result: Any? = try {
            if (block !is kotlin.coroutines.jvm.internal.a_2) {
                fo0.b_2.d(block, r, receiver)
            } else {
                block.invoke(r, receiver)
            }
        } catch (e: t0_2) {
            // resumeWithException records the cause on the receiver through u0 and then throws it,
            // so a t0_2 never becomes result.
            resumeWithException(receiver, e)
        } catch (e: Throwable) {
            // Any other throwable becomes a w_2 and goes through receiver.v0 like a normal result.
            w_2(e, false)
        }

        if (result === fo0.b_2.e()) {
            return fo0.b_2.e()
        }
        val state = receiver.v0(result)
        if (state === v1_2.b) {
            return fo0.b_2.e()
        }
        receiver.V0()
        if (state is w_2) {
            // resumeRethrowing sets receiveRethrow, so it throws for every w_2 state. Without that
            // flag, the code throws only when isForeignCancellation holds or when the block itself
            // produced the w_2.
            if (receiveRethrow || isForeignCancellation(receiver, state.a)) {
                throw state.a
            }
            if (result is w_2) {
                throw result.a
            }
        } else {
            result = v1_2.h(state)
        }
        return result
    }

    /**
     * This is true unless the cause is an l2_2 whose a is this same receiver.
     */
    private fun isForeignCancellation(
        receiver: z_2<*>,
        cause: Throwable
    ) = cause !is l2_2 || cause.a !== receiver

    private fun resumeWithException(receiver: z_2<*>, e: t0_2): Nothing {
        receiver.u0(w_2(e.cause))
        throw e.cause
    }
}
