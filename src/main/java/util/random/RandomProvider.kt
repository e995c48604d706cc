package util.random

import java.util.Random

/**
 * A [Reporter] whose numbers come from the java.util.Random that [getRandom] gives.
 */
abstract class RandomProvider : Reporter() {

    abstract fun getRandom(): Random

    /**
     * Throws IllegalArgumentException when bound is zero or negative, as java.util.Random does.
     */
    override fun nextInt(bound: Int): Int = getRandom().nextInt(bound)

    override fun nextLong(): Long = getRandom().nextLong()
}
