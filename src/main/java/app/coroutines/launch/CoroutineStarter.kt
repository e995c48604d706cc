// The continuation, job and thread-context helpers used here are internal to their libraries.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines.launch

import app.coroutines.intrinsics.invokeWithCompletion
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the lambda at once on the calling thread, and completion receives its direct result or
 * thrown exception; if it suspends, completion is resumed later by the lambda itself.
 */
internal fun <R, T> (suspend R.() -> T).startCoroutine(
    receiver: R,
    completion: Continuation<T>
) {
    val probeCompletion = probeCoroutineCreated(completion)
    val result = try {
        val context = probeCompletion.context
        // Thread-context elements of the context are installed only for the synchronous part and
        // are restored in finally, even when the lambda throws.
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(probeCompletion)
            // Lambdas that are not compiled continuations need a wrapping completion frame, so
            // they go through invokeWithCompletion.
            if (this !is BaseContinuationImpl)
                invokeWithCompletion(receiver, probeCompletion)
            else
                (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, probeCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A thrown exception is delivered to completion instead of escaping, and the return skips
        // the success path.
        probeCompletion.resumeWith(Result.failure(e))
        return
    }
    // On COROUTINE_SUSPENDED, completion will be resumed later, so resuming it here as well would
    // complete it twice.
    if (result !== COROUTINE_SUSPENDED)
        probeCompletion.resumeWith(Result.success(result as T))
}

/**
 * Runs block with this scope coroutine as its continuation and maps the outcome for a suspending
 * caller: it returns the value, throws the exception, or returns COROUTINE_SUSPENDED.
 */
internal fun <R, T> ScopeCoroutine<T>.runInScope(
    receiver: R,
    block: suspend R.() -> T
): Any? {
    var result: Any?
    result = try {
        if (block !is BaseContinuationImpl) {
            block.invokeWithCompletion(receiver, this)
        } else {
            (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
        }
    } catch (e: Throwable) {
        // Wrapping the exception lets it go through job completion like any other state before it
        // is rethrown below.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    result = makeCompletingOnce(result)
    // Children are still active, so the scope will finish later; the caller suspends until then.
    if (result === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    if (result is CompletedExceptionally) {
        throw result.cause
    }
    // Removes the job's internal boxing, so the caller gets the plain value.
    return result.unboxState()
}
