/*
 * A LiveData that hands each set value to one observer once, so a screen that resubscribes does
 * not replay the last event. setValue raises the pending flag, and every observer is wrapped so
 * that only the first notification that finds the flag raised consumes it. postValue reaches
 * setValue on the main thread, so posted values take the same path.
 */
package app.deeplink

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {


    // Set when a new value arrives; cleared once an observer receives it.
    private val handled = AtomicBoolean(false)
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, ObserverWrapper<T> { value ->
            notifyIfPending(observer, value)
        })
    }

    private fun notifyIfPending(observer: Observer<in T>, value: T) {
        // compareAndSet lets exactly one notification clear the flag; with two observers,
        // whichever is notified first gets the value and the other gets nothing.
        if (handled.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

    @MainThread
    override fun setValue(value: T?) {
        handled.set(true)
        super.setValue(value)
    }

    fun call() {
        // Emits Unit as a bare signal: the events that are called are SingleLiveEvent<Unit>, whose
        // observers take a non-null Unit.
        @Suppress("UNCHECKED_CAST")
        value = Unit as T
    }

    private class ObserverWrapper<T>(
        private val function: (T) -> Unit
    ) : Observer<T> {
        override fun onChanged(t: T) {
            function(t)
        }

        override fun equals(other: Any?): Boolean {
            return other is ObserverWrapper<*> && this.function == other.function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
