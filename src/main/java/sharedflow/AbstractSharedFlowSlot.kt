package sharedflow

import kotlin.coroutines.Continuation

/**
 * A slot of an [AbstractSharedFlow]; both methods are called while the flow's monitor is held.
 */
abstract class AbstractSharedFlowSlot<F> {
    /**
     * Takes this slot for [flow]; false when the slot is already in use.
     */
    abstract fun allocateLocked(flow: F): Boolean

    /**
     * Releases this slot and returns the continuations to resume once the lock is released.
     */
    abstract fun freeLocked(flow: F): Array<Continuation<Unit>?>
}
