/*
 * Runs the base pool's acquire and release under one private lock, so both can be called from
 * several threads.
 */
package app.pool

public class SynchronizedObjectPool(maxPoolSize: Int) : SimpleObjectPool(maxPoolSize) {
  private val lock: Any = Any()

  public override fun release(instance: Any): Boolean {
    synchronized(this.lock) { return super.release(instance) }
  }

  public override fun acquire(): Any? {
    synchronized(this.lock) { return super.acquire() }
  }
}
