package util.random

import java.io.Serializable

abstract class Reporter {

    abstract fun nextInt(bound: Int): Int

    abstract fun nextLong(): Long

    /**
     * The companion is itself a Reporter; both methods delegate to one DefaultReporter instance.
     */
    companion object : Reporter(), Serializable {

        private val defaultInstance = DefaultReporter()

        override fun nextInt(bound: Int) = defaultInstance.nextInt(bound)

        override fun nextLong() = defaultInstance.nextLong()
    }
}
