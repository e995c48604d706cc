package util.random

import java.io.Serializable
import ui.PlatformRandom

abstract class Reporter {

    abstract fun nextInt(bound: Int): Int

    abstract fun nextLong(): Long

    /**
     * The companion is itself a Reporter; both methods delegate to one PlatformRandom instance.
     */
    companion object : Reporter(), Serializable {

        private val defaultInstance = PlatformRandom.create()

        override fun nextInt(bound: Int) = defaultInstance.nextInt(bound)

        override fun nextLong() = defaultInstance.nextLong()
    }
}
