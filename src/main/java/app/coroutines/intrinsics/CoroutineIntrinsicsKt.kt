// The continuation classes and debug probes used here are internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines.intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

/**
 * Builds, but does not run, a continuation that starts this suspend lambda on receiver when it is
 * first resumed, and whose final result or exception goes to completion.
 */
internal fun <R, T> (suspend R.() -> T).createUninterceptedCoroutine(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    // Debug probes may wrap completion here, so every later step uses probeCompletion rather than
    // the original completion.
    val probeCompletion = probeCoroutineCreated(completion)
    // A compiled suspend lambda can create a fresh copy of itself bound to receiver and
    // completion; any other function gets a hand-written two-step state machine below.
    return if (this is BaseContinuationImpl)
        this.create(receiver, probeCompletion)
    else {
        val context = probeCompletion.context
        // An empty context selects RestrictedContinuationImpl; any other context goes to
        // ContinuationImpl, which keeps the context so it can be intercepted later.
        if (context === EmptyCoroutineContext)
            object : RestrictedContinuationImpl(probeCompletion as Continuation<Any?>) {
                // 0 means not started, 1 means the lambda was invoked and may have suspended, and
                // 2 means finished; resuming again after that raises an error.
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            // The label moves to 1 before the lambda is invoked, so if the lambda
                            // suspends, its later resumption lands in branch 1 and is not started
                            // again.
                            result.getOrThrow() // Rethrow exception if trouble
                            (this@createUninterceptedCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                        }
                        // The lambda's eventual result, or its exception, arrives here after it
                        // suspended; returning it completes probeCompletion.
                        1 -> {
                            label = 2
                            result.getOrThrow() // Rethrow exception if trouble
                        }
                        else -> error("This coroutine had already completed")
                    }
            }
        else
            object : ContinuationImpl(probeCompletion as Continuation<Any?>, context) {
                private var label = 0

                override fun invokeSuspend(result: Result<Any?>): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                result.getOrThrow() // Rethrow exception if trouble
                                (this@createUninterceptedCoroutine as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                result.getOrThrow() // Rethrow exception if trouble
                            }
                            else -> error("This coroutine had already completed")
                        }
            }
    }
}

/**
 * Gives a plain function a continuation frame above completion that passes each result straight
 * on, choosing its base class by context in the same way as above.
 */
private fun <T> wrapCompletion(completion: Continuation<T>): Continuation<T> {
    val context = completion.context
    return if (context === EmptyCoroutineContext)
        object : RestrictedContinuationImpl(completion as Continuation<Any?>) {
            override fun invokeSuspend(result: Result<Any?>): Any? {
                return result.getOrThrow() // rethrow the exception if there is one, else pass the value on
            }
        }
    else
        object : ContinuationImpl(completion as Continuation<Any?>, context) {
            override fun invokeSuspend(result: Result<Any?>): Any? {
                return result.getOrThrow() // rethrow the exception if there is one, else pass the value on
            }
        }
}


/**
 * Only a ContinuationImpl can report an intercepted form, for example one dispatched by the
 * context's interceptor; any other continuation is returned unchanged.
 */
internal fun <T> Continuation<T>.intercept(): Continuation<T> =
    (this as? ContinuationImpl)?.intercepted() ?: this

/**
 * Calls the lambda at once and returns either its direct result or COROUTINE_SUSPENDED; in the
 * suspended case the wrapped completion receives the result later.
 */
internal fun <R, T> (suspend R.() -> T).invokeWithCompletion(
    receiver: R,
    completion: Continuation<T>
): Any? {
    val newCompletion = wrapCompletion(probeCoroutineCreated(completion))
    return (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, newCompletion)
}
