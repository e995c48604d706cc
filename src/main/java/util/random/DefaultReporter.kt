/*
 * Supplies RandomProvider with a Random obtained from RandomThreadLocal on each call.
 */
package util.random

import java.util.Random

class DefaultReporter : RandomProvider() {

    private val threadLocal = RandomThreadLocal()

    override fun getRandom(): Random = threadLocal.get()
}
