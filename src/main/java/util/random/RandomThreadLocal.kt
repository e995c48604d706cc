package util.random

import java.util.Random

/**
 * Holds one java.util.Random per thread, created on the thread's first get.
 */
class RandomThreadLocal : ThreadLocal<Random>() {
    /**
     * Each thread gets its own instance, so no two threads share one Random's state.
     */
    override fun initialValue(): Random = Random()
}
