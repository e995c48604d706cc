package app.torvefen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicBoolean

// Holds a shared flag that this lifecycle callback re-arms and that tryConsume() takes once.
internal class FirstResumeObserver : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        firstResume.set(true)
    }

    companion object {

        /**
         * Shared by every instance, so all hosts compete for the same single arming.
         */
        private val firstResume = AtomicBoolean(true)

        fun tryConsume(): Boolean {
            // Only one caller gets true per arming; later calls return false until the callback
            // above sets the flag again.
            return firstResume.compareAndSet(true, false)
        }
    }
}
