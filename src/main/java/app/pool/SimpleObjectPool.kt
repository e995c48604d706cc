/*
 * Keeps up to a fixed number of released objects in an array used as a stack, so acquire hands
 * back the most recently released one. release throws if the same instance, compared by identity,
 * is already held, and returns false once the array is full. acquire returns null when the pool is
 * empty.
 */
package app.pool

import androidx.core.util.Pools.Pool

public open class SimpleObjectPool(maxPoolSize: Int) : Pool<Any> {
  private val pool: Array<Any?>

  private var poolSize: Int

  init {
    if (maxPoolSize <= 0) {
      throw IllegalArgumentException("The max pool size must be > 0")
    } else {
      this.pool = arrayOfNulls(maxPoolSize)
      this.poolSize = 0
    }
  }

  private fun isInPool(instance: Any?): Boolean {
    for (i in 0 until this.poolSize) {
      if (this.pool[i] === instance) {
        return true
      }
    }
    return false
  }

  public override fun release(instance: Any): Boolean {
    if (this.isInPool(instance)) {
      throw IllegalStateException("Already in the pool!")
    } else if (this.poolSize < this.pool.size) {
      this.pool[this.poolSize] = instance
      ++this.poolSize
      return true
    } else {
      return false
    }
  }

  public override fun acquire(): Any? {
    if (this.poolSize > 0) {
      --this.poolSize
      val result = this.pool[this.poolSize]
      // Clearing the slot drops the pool's reference, so the returned object is no longer held by
      // the pool.
      this.pool[this.poolSize] = null
      return result
    } else {
      return null
    }
  }
}
