package sharedflow

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Abstract base class for shared flows that manages slots of type [S].
 *
 * This class is responsible for allocating and freeing slots, as well
 * as keeping track of their lifecycle in a thread-safe way.
 *
 * @param S The type of [AbstractSharedFlowSlot] managed by this shared flow.
 */
abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    /**
     * Array of slots managed by this shared flow.
     * Slots are lazily created when first allocated.
     */
    protected var slots: Array<S?>? = null
        /**
         * Subclasses can read the array, but only allocateSlot replaces it.
         */
        private set

    /**
     * Number of allocated slots.
     * Incremented when a slot is allocated, decremented when freed.
     */
    protected var slotCount: Int = 0
        /**
         * Changed only inside the synchronized blocks of allocateSlot and freeSlot.
         */
        private set

    /**
     * Index from which the search for a free slot starts, advanced round-robin.
     */
    private var nextSlotIndex = 0

    /**
     * Allocates a new slot for this shared flow.
     *
     * The method ensures that the slot array is large enough, creates new slots if needed,
     * and uses a round-robin approach to distribute slots across the array.
     *
     * @return A new or reused [AbstractSharedFlowSlot] instance.
     */
    protected fun allocateSlot(): S {
        // All slot bookkeeping runs under this flow's monitor, and allocateLocked and freeLocked
        // are called while it is held.
        synchronized(this) {
            // Get the current slot array, or create it if this is the first allocation
            var slots: Array<S?>? = this.slots
            if (slots == null) {
                // Create initial array with default size of 2
                slots = createSlotArray(2)
                this.slots = slots
            } else if (slotCount >= slots.size) {
                // If all slots are used, grow the array size by a factor of 2
                slots = slots.copyOf(2 * slots.size)
                // copyOf keeps existing slots at their indices and pads with nulls, for example 2
                // full slots grow to 4. The scan below creates the new slots lazily.
                this.slots = slots
            }

            // --- Find a free slot ---
            // Start from the last used index
            var index = nextSlotIndex
            var slot: S
            // Growth leaves slotCount below slots.size, so the scan runs until allocateLocked
            // accepts a slot.
            while (true) {
                val s = slots[index]
                // If the slot is uninitialized, create a new one
                slot = s ?: createSlot().also { slots[index] = it }

                // Move to the next index, wrap around if at the end
                index++
                if (index >= slots.size) {
                    // Wrapping lets a search that started mid-array still reach the earlier free
                    // slots.
                    index = 0
                }

                // Attempt to allocate this slot
                if ((slot as AbstractSharedFlowSlot<Any>).allocateLocked(this)) break
            }

            // Update the next slot index for future allocations
            nextSlotIndex = index
            // Increment the allocated slot count
            slotCount++
            return slot
        }
    }

    /**
     * Creates a new slot instance.
     *
     * Subclasses should implement this to return a concrete slot type.
     *
     * @return A new [AbstractSharedFlowSlot] instance.
     */
    protected abstract fun createSlot(): S

    /**
     * Creates a new array to hold slots.
     *
     * Subclasses implement this to create an array of the concrete slot type.
     *
     * @param size The size of the array to create.
     * @return An array of nullable slots.
     */
    protected abstract fun createSlotArray(size: Int): Array<S?>

    /**
     * Frees a previously allocated slot.
     *
     * Decrements the allocated slot count and resumes any waiting continuations.
     *
     * @param slot The slot to free.
     */
    protected fun freeSlot(slot: S) {
        val resumes: Array<Continuation<Unit>?>
        // When the last slot is freed, nextSlotIndex goes back to 0 so the next search starts at
        // the front.
        synchronized(this) {
            // Decrement allocated slot count
            slotCount = slotCount - 1
            // Reset next slot index if all slots are free
            if (slotCount == 0) nextSlotIndex = 0

            // Free the slot in the locked context and collect the continuations to resume
            resumes = (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Resume waiting continuations outside the lock
        for (cont in resumes) {
            // Continuations are resumed after the lock is released, so the code they run never
            // executes while holding this flow's monitor.
            cont?.resume(Unit)
        }
    }
}
